/*
 * Static wrapper that hands a file to FileUtils.delete and returns its result; the context
 * argument is not used.
 */
package com.tool.file.filemanager.utils;

import android.content.Context;

import com.tool.file.filemanager.utils.files.FileUtils;

import java.io.File;

/**
 * Deletes files for the media screens.
 */
public final class FileDeleteHelper {

    private FileDeleteHelper() {
    }

    /** Deletes the file (a folder with its content); true on success. */
    public static boolean deleteFile(Context context, File file) {
        return FileUtils.delete(file);
    }
}
