package com.tool.file.filemanager.filesystem;

/**
 * Files picked for one copy (mode 0) or move (mode 1).
 */
public class FileOperationBatch {
    public final int mode;
    public final FileEntry2[] files;

    public FileOperationBatch(int mode, FileEntry2[] files) {
        this.mode = mode;
        this.files = files;
    }
}
