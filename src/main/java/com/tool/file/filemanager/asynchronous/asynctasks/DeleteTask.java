/*
 * Deletes every file of every list passed to execute, then broadcasts a reload.
 */
package com.tool.file.filemanager.asynchronous.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.utils.files.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Deletes files and folders off the UI thread, then tells the lists to reload.
 */
public class DeleteTask extends AsyncTask<ArrayList<FileInfo>, Void, Boolean> {
    public final Context context;

    public DeleteTask(Context context) {
        // Keeps the application context so the running task does not hold a screen alive.
        this.context = context.getApplicationContext();
    }

    @SafeVarargs
    @Override
    protected final Boolean doInBackground(ArrayList<FileInfo>... lists) {
        boolean all = true;
        for (ArrayList<FileInfo> files : lists) {
            if (files == null) continue;
            for (Object file : files) {
                // &= does not short-circuit, so every file is still deleted after a failure; the
                // result is false if any delete failed.
                all &= FileUtils.delete(new File(((FileInfo) file).path));
            }
        }
        return all;
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // The reload goes out even when some deletions failed.
        FileUtils.sendReload(context, null);
    }
}
