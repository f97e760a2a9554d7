/*
 * Opens a rename dialog for the first item in the list when clicked from ImagesActivity. It
 * dismisses the popup, sets up a WideDialog80 dialog with the rename_dialog layout and works out
 * the extension. The extension is shown in a separate label. Saving is left to
 * ImageRenameSaveListener, which gets the edit field, that label, the FileInfo and the dialog.
 * Cancel is left to ImagesDialogCancelListener.
 */
package com.tool.file.filemanager;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

public final class ImageRenameClickListener implements View.OnClickListener {

    public final ImagesActivity activity;
    public final ArrayList items;
    public final PopupWindow popup;

    public ImageRenameClickListener(ImagesActivity imagesActivity, ArrayList arrayList, PopupWindow popupWindow) {
        this.activity = imagesActivity;
        this.items = arrayList;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        // Only element 0 is renamed; an empty list makes get(0) throw IndexOutOfBoundsException.
        com.tool.file.filemanager.filesystem.FileInfo entry = ((com.tool.file.filemanager.adapters.data.FileEntry) items.get(0)).toFileEntry();
        popup.dismiss();
        Dialog dialog = new Dialog(activity, R.style.WideDialog80);
        WindowManager.LayoutParams layoutParams = androidx.appcompat.widget.v0.c(0, dialog.getWindow(), dialog);
        // A dimAmount of 0 leaves the screen behind the dialog undimmed.
        layoutParams.dimAmount = 0.0f;
        TextView tvExtaion = (TextView) androidx.appcompat.widget.d_2.i(dialog, layoutParams, R.drawable.bg_dialog, R.layout.rename_dialog, R.id.tv_extaion);
        EditText editText = (EditText) dialog.findViewById(R.id.et_pname);
        TextView cancelView = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvSave = (TextView) dialog.findViewById(R.id.tv_save);
        // The full path is scanned, not only the name, so the '/' check below is what keeps dots
        // in folder names out.
        String fileName = entry.path;
        String extension = "";

        // The extension starts at the last '.' of the file's name. Example: "photo.jpg"
        // gives ".jpg". No dot or a trailing dot gives an empty extension.
        if (fileName != null && !fileName.isEmpty()) {
            int lastIndexOf = fileName.lastIndexOf('.');
            // The dot must come after the last '/'. For "/my.dir/photo", the dot is at 3 and the
            // slash at 7, so the extension stays empty. With no dot, -1 is never greater than the
            // slash index, so the extension is also empty. For "/a/.hidden", the dot is at 3 and
            // the slash at 2, so the extension is ".hidden".
            if (lastIndexOf > fileName.lastIndexOf('/') && lastIndexOf != fileName.length() - 1) {
                extension = fileName.substring(lastIndexOf); // the '.' stays, as it is appended
            }
        }

        // An empty extension leaves the label blank, so only the typed text makes up the name.
        tvExtaion.setText(extension);

        // The save handler appends the extension label to the typed name.
        tvSave.setOnClickListener(new ImageRenameSaveListener(activity,editText, tvExtaion, entry,dialog));
        cancelView.setOnClickListener(new ImagesDialogCancelListener(dialog));
    }
}
