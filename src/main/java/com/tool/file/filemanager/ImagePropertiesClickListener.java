/*
 * Builds a details dialog for the first item in the list when clicked from ImagesActivity. The
 * popup window is dismissed first. A WideDialog80 dialog is then set up with the
 * details_image_dialog layout and bg_dialog background. Its name, path, size and date fields are
 * filled from the item's FileInfo, and its cancel view gets a listener that holds only this
 * dialog.
 */
package com.tool.file.filemanager;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tool.file.filemanager.utils.ColorUtils;

import java.util.ArrayList;

public  final class ImagePropertiesClickListener implements View.OnClickListener {

    public final ImagesActivity activity;
    public final ArrayList items;
    public final PopupWindow popup;

    public ImagePropertiesClickListener(ImagesActivity imagesActivity, ArrayList arrayList, PopupWindow popupWindow) {
        this.activity = imagesActivity;
        this.items = arrayList;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        // The list entry is converted to a FileInfo once, and every field shown below is read from
        // that object.
        com.tool.file.filemanager.filesystem.FileInfo entry = ((com.tool.file.filemanager.adapters.data.FileEntry) items.get(0)).toFileEntry();
        popup.dismiss();
        Dialog dialog = new Dialog(activity, R.style.WideDialog80);
        WindowManager.LayoutParams layoutParams = androidx.appcompat.widget.v0.c(0, dialog.getWindow(), dialog);
        // A dimAmount of 0 leaves the screen behind the dialog undimmed.
        layoutParams.dimAmount = 0.0f;
        // The view returned here is used as the name field; the other fields are looked up on the
        // same dialog by id.
        TextView tv_name = (TextView) androidx.appcompat.widget.d_2.i(dialog, layoutParams, R.drawable.bg_dialog, R.layout.details_image_dialog, R.id.tv_name);
        TextView tv_path = (TextView) dialog.findViewById(R.id.tv_path);
        TextView tvSize = (TextView) dialog.findViewById(R.id.tv_size);
        TextView tv_date = (TextView) dialog.findViewById(R.id.tv_date);
        ((TextView) dialog.findViewById(R.id.tv_cancel)).setOnClickListener(new com.tool.file.filemanager.ImagePropertiesCancelListener(dialog));
        tv_name.setText(entry.getName());
        tv_path.setText(entry.path);
        // Size and date text both come from ColorUtils helpers.
        tvSize.setText(ColorUtils.formatSize(entry.size));
        // File.lastModified reads the file on disk, so a file that no longer exists shows the time
        // for 0.
        tv_date.setText(ColorUtils.formatDate(entry.getFile().lastModified()));
    }
}
