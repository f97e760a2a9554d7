package com.tool.file.filemanager.filesystem;

import android.content.Context;

import com.tool.file.filemanager.utils.FileOpCallback;

import java.io.File;
import java.io.IOException;

/** Makes a file outside the file list (the .nomedia of a folder that the music screen hides). */
public final class FileSystem {
    private FileSystem() {
    }

    /** Creates the empty local file; then the "creating" toast of callback goes. */
    public static void createFile(Context context, FileTarget target, FileOpCallback callback, boolean rootMode) throws IOException {
        new File(target.path).createNewFile();
        callback.toast.cancel();
    }
}
