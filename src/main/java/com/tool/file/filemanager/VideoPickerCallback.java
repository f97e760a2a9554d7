package com.tool.file.filemanager;

import android.os.AsyncTask;

import com.tool.file.filemanager.PickerDialog.ui.FolderPickerDialog;
import com.tool.file.filemanager.asynchronous.asynctasks.VideoCopyTask;

import java.util.ArrayList;

/**
 * Picker callback that starts a VideoCopyTask into the chosen folder. A move moves the files;
 * dismissing the picker does nothing.
 */
public final class VideoPickerCallback implements FolderPickerDialog.PickerDialogCallback {

    public final boolean move;
    public final VideoActivity activity;
    public final ArrayList files;

    public VideoPickerCallback(VideoActivity activity, boolean move, ArrayList files) {
        this.activity = activity;
        this.move = move;
        this.files = files;
    }

    @Override
    public final void onPathSelected(String dest) {
        // The thread pool executor lets the task run alongside other AsyncTasks instead of queuing
        // on the serial default. The whole list is the single varargs element.
        new VideoCopyTask(dest, activity, move, activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ArrayList[] {files});
    }

    @Override
    public final void onDismissed() {
    }
}
