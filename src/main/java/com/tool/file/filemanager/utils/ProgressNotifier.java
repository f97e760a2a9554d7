package com.tool.file.filemanager.utils;

/**
 * Progress reporting of the long file operations.
 */
public final class ProgressNotifier {

    private ProgressNotifier() {
    }

    /** Told after each extracted entry. */
    public interface ProgressListener {
        void onExtractProgress(String fileName, int index, int count, long done, long size, long time);
    }
}
