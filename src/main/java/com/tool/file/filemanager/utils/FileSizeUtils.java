/*
 * Reads file metadata from disk for list rows; sizeOf recurses through folders.
 */
package com.tool.file.filemanager.utils;

import java.io.File;

/**
 * Size and date read from disk for the list rows.
 */
public final class FileSizeUtils {

    private FileSizeUtils() {
    }

    /** Bytes of a file, or of everything under a folder. */
    public static long sizeOf(File file) {
        if (file == null) return 0L;
        // Non-folders return length(), which is 0 for a missing file; a folder that cannot be
        // listed adds nothing.
        if (!file.isDirectory()) return file.length();
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) total += sizeOf(child);
        }
        return total;
    }

    /** The time (ms) the file was last changed, for the date part of the hidden-files row. */
    public static long lastModifiedOf(File file) {
        return file.lastModified();
    }
}
