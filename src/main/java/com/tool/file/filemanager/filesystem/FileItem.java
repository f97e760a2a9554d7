package com.tool.file.filemanager.filesystem;

import com.tool.file.filemanager.utils.FileType;

/** A file a copy is about to write (ProgressTask kind 1 reads where it lives and its path). */
public class FileItem extends FileEntry {
    public FileItem(FileType mode, String path) {
        super(mode, path);
    }

    public FileType getMode() {
        return mode;
    }
}
