/*
 * Deletes every document selected in the documents list when the confirm view of a dialog is
 * clicked. Each path first gets a plain delete, then a delete of its canonical file, then, for a
 * file in the app's private files directory, Context.deleteFile. Any path that still exists is
 * passed to the media scanner. After the loop it posts a DeleteCompletionRunnable to the main
 * looper 500 ms later, swaps the selection bar for the toolbar and closes the dialog.
 */
package com.tool.file.filemanager;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tool.file.filemanager.Modelclass.FileMetadata;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class DeleteFilesListener implements View.OnClickListener {
    public final Documents_list activity;
    public final Dialog dialog;

    public DeleteFilesListener(Documents_list activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Documents_list activity = this.activity;
        ArrayList<FileMetadata> documents = activity.getSelectedDocuments();
        // The selection is read once before the loop, so the loop runs over that one list.
        for (int index = 0; index < documents.size(); index++) {
            File file = new File(documents.get(index).path);
            file.delete();
            // The boolean result of delete() is ignored, and exists() decides whether the next
            // attempt runs.
            if (file.exists()) {
                try {
                    // A path through a symlink or with relative parts can resolve to a different
                    // canonical file; a failed resolve is only logged and the loop goes on.
                    file.getCanonicalFile().delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (file.exists()) {
                    // Context.deleteFile only removes a file of this name from the app's private
                    // files directory, so it is tried only for a document that lies there.
                    if (activity.getFilesDir().equals(file.getParentFile())) {
                        activity.getApplicationContext().deleteFile(file.getName());
                    }
                    MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null,
                            new ScanCompletedListener());
                }
            }
        }
        // This is posted whether or not every file was removed, and no count of failures is kept.
        new Handler(Looper.getMainLooper()).postDelayed(new DeleteCompletionRunnable(activity), 500L);
        activity.binding.selectionLayout.setVisibility(View.GONE);
        activity.binding.toolbarLayout.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
