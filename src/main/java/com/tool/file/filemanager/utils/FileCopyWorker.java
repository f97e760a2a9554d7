/*
 * A WorkManager worker that walks the input paths in order, places each item under the output
 * folder with its own name, and reports progress after each one. The folder key and the transfer
 * step are package-private hooks; FileMoveWorker overrides them to move instead of copy.
 */
package com.tool.file.filemanager.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.tool.file.filemanager.utils.files.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Copies the files (and folders) of "filePaths" into the folder "outputFolder", in the
 * background; "progress" tells the share done in percent.
 */
public class FileCopyWorker extends Worker {
    public FileCopyWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String[] paths = getInputData().getStringArray("filePaths");
        File folder = new File(getInputData().getString(folderKey()));
        try {
            for (int i = 0; i < paths.length; i++) {
                File source = new File(paths[i]);
                // The first IOException stops the loop and fails the whole work; items done before
                // it stay where they were put.
                transfer(source, new File(folder, source.getName()));
                // Integer percent: with 3 paths the values are 33, 66 and 100.
                setProgressAsync(new Data.Builder().putInt("progress", (i + 1) * 100 / paths.length).build());
            }
        } catch (IOException e) {
            return Result.failure();
        }
        return Result.success();
    }

    String folderKey() {
        return "outputFolder";
    }

    void transfer(File source, File target) throws IOException {
        FileUtils.copy(source, target, null);
    }
}
