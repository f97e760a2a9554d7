package com.tool.file.filemanager.filesystem;

import com.tool.file.filemanager.utils.FileType;

/** A file to be made: its path and where it lives. */
public final class FileTarget extends FileEntry {
    public FileTarget(FileType mode, String path) {
        super(mode, path);
    }
}
