/*
 * Opens the rename dialog for the first selected document of the documents list after closing the
 * overflow popup. It reads the file's extension from its path and shows it, with a leading dot, as
 * a fixed label beside the name field. Save goes to RenameFileListener, which joins the typed name
 * and that label into the new path. Cancel goes to DialogCancelListener.
 */
package com.tool.file.filemanager;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tool.file.filemanager.Modelclass.FileMetadata;

import java.io.File;

public final class DocumentRenameClickListener implements View.OnClickListener {
    public final Documents_list activity;
    public final PopupWindow popupWindow;

    public DocumentRenameClickListener(Documents_list activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        Documents_list activity = this.activity;
        // Only index 0 is renamed; an empty selection list throws here before the popup is closed.
        FileMetadata document = activity.getSelectedDocuments().get(0);
        File file = new File(document.path);
        popupWindow.dismiss();
        Dialog dialog = new Dialog(activity, R.style.WideDialog80);
        WindowManager.LayoutParams params = androidx.appcompat.widget.v0.c(0, dialog.getWindow(), dialog);
        // Zero dim leaves the screen behind the dialog undarkened.
        params.dimAmount = 0.0F;
        TextView extensionView = (TextView) androidx.appcompat.widget.d_2.i(dialog, params, R.drawable.bg_dialog,
                R.layout.rename_dialog, R.id.tv_extaion);
        EditText nameInput = (EditText) dialog.findViewById(R.id.et_pname);
        View cancelView = dialog.findViewById(R.id.tv_cancel);
        View saveView = dialog.findViewById(R.id.tv_save);
        // The builder starts with the dot, so an extension "pdf" becomes the label ".pdf".
        StringBuilder builder = new StringBuilder(".");
        // Extension of the current file, shown next to the name field
        String path = file.getPath();
        String extension = "";
        if (path != null && !path.isEmpty()) {
            int lastIndexOf = path.lastIndexOf('.');
            // A trailing dot or no dot in the file's name gives an empty extension and label.
            // Example: "/docs/a.pdf" gives "pdf".
            if (lastIndexOf > path.lastIndexOf('/') && lastIndexOf != path.length() - 1) {
                lastIndexOf++;
                extension = path.substring(lastIndexOf);
            }
        }
        // Example: "/docs/report" has no dot after its last slash, so the label is blank and the
        // renamed file gets no extension.
        extensionView.setText(extension.isEmpty() ? "" : builder.append(extension).toString());
        // The File is fixed now, so the save handler renames the path read when this dialog
        // opened.
        saveView.setOnClickListener(new RenameFileListener(activity, nameInput, extensionView, file, dialog));
        cancelView.setOnClickListener(new DialogCancelListener(dialog));
    }
}
