/*
 * Deletes each file in items through FileDeleteHelper and rescans only the paths it reports
 * deleted. It sets Open_image_activity.shareDone once any deletion succeeds. The success toast is
 * shown after the loop in every case, even when items is empty or every deletion failed.
 */
package com.tool.file.filemanager;

import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import com.tool.file.filemanager.utils.FileDeleteHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * The delete button of the image viewer's delete sheet.
 */
public final class DeleteSheetConfirmListener implements com.marcoscg.dialogsheet.c_2.b_2 {
    public final Open_image_activity activity;
    public final Open_image_activity hostActivity;
    /**
     * Each element must be a FileEntry, or the cast in onClick throws ClassCastException.
     */
    public final ArrayList items;

    public DeleteSheetConfirmListener(Open_image_activity activity, Open_image_activity hostActivity, ArrayList items) {
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.items = items;
    }

    /**
     * Delete: deletes the listed files, like the viewer's own delete (DeleteImageListener), and
     * tells the media store about each one that is gone.
     */
    @Override
    public final void onClick(View view) {
        for (Object item : items) {
            File file = ((com.tool.file.filemanager.adapters.data.FileEntry) item).toFile().getFile();
            if (FileDeleteHelper.deleteFile(hostActivity, file)) {
                // hostActivity is the context for deleting, scanning and the toast. A failed
                // deletion leaves that file's media store entry untouched.
                MediaScannerConnection.scanFile(hostActivity, new String[]{file.getPath()}, null,
                        new ScanCompletedListener());
                Open_image_activity.shareDone = true;
            }
        }
        Toast.makeText(hostActivity, hostActivity.getString(R.string.delete_sccussfully), Toast.LENGTH_LONG).show();
    }
}
