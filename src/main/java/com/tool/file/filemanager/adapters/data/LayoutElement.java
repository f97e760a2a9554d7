/*
 * Base of a list row: each subclass builds the FileInfo its row stands for.
 */
package com.tool.file.filemanager.adapters.data;

import com.tool.file.filemanager.filesystem.FileInfo;

/**
 * A row of the file list; generateBaseFile gives the file it stands for.
 */
public abstract class LayoutElement {
    public abstract FileInfo generateBaseFile();
}
