/*
 * Reads the dialog, context, move flag and activity from the task when it runs, so the task must
 * have set them by then.
 */
package com.tool.file.filemanager.asynchronous.asynctasks;

import android.widget.Toast;

import com.tool.file.filemanager.R;

/**
 * Posted by ImageCopyTask once the photos are copied or moved: closes the progress, tells the
 * user and shows the gallery again without the selection.
 */
final class ImageCopyFinishedRunnable implements Runnable {
    private final ImageCopyTask task;

    ImageCopyFinishedRunnable(ImageCopyTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.progressDialog.dismiss();
        // The move message is fixed text; the copy message comes from a string resource.
        Toast.makeText(task.context, task.move ? "Move successfully" : task.context.getString(R.string.copied_successfully), Toast.LENGTH_SHORT).show();
        task.activity.setAllSelected(false);
        task.activity.refresh();
    }
}
