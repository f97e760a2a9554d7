/*
 * WorkManager task that deletes one regular file whose path arrives as the "FILE_PATH" input
 * string. The work fails if the key is missing or the path is absent or names a directory. If the
 * file exists but cannot be deleted, the worker asks WorkManager to run it again later.
 */
package com.tool.file.filemanager.Other;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;

public class FileDeleteWorker extends Worker {
    public FileDeleteWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        String filePath = getInputData().getString("FILE_PATH");
        if (filePath == null) {
            Log.e("FileDeleteWorker", "File path is null");
            return ListenableWorker.Result.failure();
        }

        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            boolean deleted = file.delete();
            if (deleted) {
                Log.i("FileDeleteWorker", "File deleted: " + filePath);
                return ListenableWorker.Result.success();
            } else {
                Log.e("FileDeleteWorker", "Failed to delete file: " + filePath);
                // The file still exists at this point, so another attempt may succeed; WorkManager
                // reschedules it under the request's backoff policy.
                return ListenableWorker.Result.retry();
            }
        } else {
            Log.e("FileDeleteWorker", "File does not exist: " + filePath);
            return ListenableWorker.Result.failure();
        }
    }
}
