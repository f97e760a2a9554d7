package com.tool.file.filemanager.asynchronous.asynctasks;

import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.VideoActivity;

/**
 * Posted to the main looper by VideoCopyTask.onPostExecute after the dialog is dismissed.
 */
final class VideoCopyFinishedRunnable implements Runnable {
    private final VideoCopyTask task;

    VideoCopyFinishedRunnable(VideoCopyTask task) { this.task = task; }

    @Override
    public void run() {
        /* Showing the error message when an entry failed, else the move or copy message
           according to whether this is a move or copy operation
         */
        if (task.failed) {
            Toast.makeText(task.context, R.string.error, Toast.LENGTH_SHORT).show();
        } else if (task.move) {
            Toast.makeText(task.context, "Move successfully", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(task.context, task.context.getString(R.string.copied_successfully), Toast.LENGTH_SHORT).show();
        }

        /*
            Refreshing the activity to display the copies as they are in the folder
        */
        task.activity.refresh();

        // Reloads the videos through the content resolver after the refresh, so the copies show up
        // in the list.
        VideoActivity videoActivity = task.activity;
        videoActivity.videoLoader.loadVideos(videoActivity.getContentResolver());
    }

}
