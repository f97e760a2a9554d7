package com.tool.file.filemanager.filesystem;

/**
 * Files picked for one copy (mode 0) or move (mode 1).
 */
public class FileOperationBatch {
    public final int mode;
    public final FileInfo[] files;

    public FileOperationBatch(int mode, FileInfo[] files) {
        this.mode = mode;
        this.files = files;
    }
}
