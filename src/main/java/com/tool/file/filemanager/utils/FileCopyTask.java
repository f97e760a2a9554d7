/*
 * Only holds a FileActions reference in a public field; it has no behaviour.
 */
package com.tool.file.filemanager.utils;

/** A copy in the file list; ProgressTask kind 1 tells through its operations that a name exists. */
public class FileCopyTask {
    public FileActions fileOperations;
}
