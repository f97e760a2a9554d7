/*
 * Callback a listing calls once per entry found; having a single method, it can be given as a
 * lambda.
 */
package com.tool.file.filemanager.utils;

import com.tool.file.filemanager.filesystem.FileInfo;

/**
 * Receives the entries of a listing one by one.
 */
public interface FileFoundCallback {
    void onFileFound(FileInfo file);
}
