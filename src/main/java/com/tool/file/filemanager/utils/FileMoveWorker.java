/*
 * Reuses FileCopyWorker's loop, progress and failure handling and changes only the two hooks: the
 * folder comes from "targetDirectory", and each item is moved with FileUtils.move.
 */
package com.tool.file.filemanager.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.tool.file.filemanager.utils.files.FileUtils;

import java.io.File;
import java.io.IOException;

/** Moves the files of "filePaths" into the folder "targetDirectory", as FileCopyWorker copies. */
public class FileMoveWorker extends FileCopyWorker {
    public FileMoveWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    String folderKey() {
        return "targetDirectory";
    }

    @Override
    void transfer(File source, File target) throws IOException {
        FileUtils.move(source, target, null);
    }
}
