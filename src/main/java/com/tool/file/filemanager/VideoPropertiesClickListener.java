/*
 * Builds a details dialog for the first item in the list when clicked from VideoActivity. The
 * popup window is dismissed first. A WideDialog80 dialog is then set up with the
 * details_image_dialog layout and bg_dialog background. Name, path, size and modification date are
 * filled from the item's FileInfo. The cancel view gets a DismissDialogClickListener for this
 * dialog.
 */
package com.tool.file.filemanager;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

public final class VideoPropertiesClickListener implements View.OnClickListener {
    public final VideoActivity activity;
    public final ArrayList items;
    public final PopupWindow popup;

    /**
     * The popup comes first here, unlike ImagePropertiesClickListener, where it is the last
     * argument; callers must match this order.
     */
    public VideoPropertiesClickListener(final PopupWindow popupWindow,
                                            VideoActivity activity,
                                            ArrayList arrayList) {
        this.activity = activity;
        this.items = arrayList;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        Object item = this.items.get(0);
        // Only element 0 is used; an empty list makes get(0) throw IndexOutOfBoundsException, and
        // an element that is not a FileEntry fails the cast.
        com.tool.file.filemanager.filesystem.FileInfo entry = ((com.tool.file.filemanager.adapters.data.FileEntry) item).toFileEntry();
        this.popup.dismiss();
        Dialog dialog = new Dialog(this.activity, R.style.WideDialog80);
        WindowManager.LayoutParams layoutParams = androidx.appcompat.widget.v0.c(0, dialog.getWindow(), dialog);
        // A dimAmount of 0 leaves the screen behind the dialog undimmed.
        layoutParams.dimAmount = 0f;
        // The view returned here is used as the name field; the other fields are looked up on the
        // same dialog by id.
        TextView tv_name = (TextView) androidx.appcompat.widget.d_2.i(dialog, layoutParams, R.drawable.bg_dialog, R.layout.details_image_dialog, R.id.tv_name);
        TextView tv_path = (TextView) dialog.findViewById(R.id.tv_path);
        TextView tvSize = (TextView) dialog.findViewById(R.id.tv_size);
        TextView tv_date = (TextView) dialog.findViewById(R.id.tv_date);
        ((TextView) dialog.findViewById(R.id.tv_cancel)).setOnClickListener(new com.tool.file.filemanager.DismissDialogClickListener(dialog));
        tv_name.setText(entry.getName());
        tv_path.setText(entry.path);
        tvSize.setText(com.tool.file.filemanager.utils.ColorUtils.formatSize(entry.size));
        // This logs the raw millisecond timestamp at error level, which is useful for checking
        // what formatDate receives.
        Log.e("ImagesActivity", "showPropertiesDialogWithoutPermissions lastModified: " + entry.getFile().lastModified());
        // File.lastModified reads the file on disk, so a file that no longer exists gives 0 and
        // shows the time for 0.
        tv_date.setText(com.tool.file.filemanager.utils.ColorUtils.formatDate(entry.getFile().lastModified()));
    }
}
