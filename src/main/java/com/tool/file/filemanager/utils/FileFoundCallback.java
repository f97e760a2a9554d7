package com.tool.file.filemanager.utils;

import com.tool.file.filemanager.filesystem.FileEntry2;

/**
 * Receives the entries of a listing one by one.
 */
public interface FileFoundCallback {
    void onFileFound(FileEntry2 file);
}
