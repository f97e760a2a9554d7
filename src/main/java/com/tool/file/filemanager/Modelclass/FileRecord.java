/*
 * Immutable value holding a file's path, name, parent path, size and modification time, all fixed
 * at construction. It defines no equals, so instances compare by identity.
 */
package com.tool.file.filemanager.Modelclass;

public final class FileRecord {
    public final String path;
    public final String name;
    public final String parentPath;
    public final long size;
    public final long lastModified;

    public FileRecord(
            String path, String name, String parentPath, long size, long lastModified) {
        this.path = path;
        this.name = name;
        this.parentPath = parentPath;
        this.size = size;
        this.lastModified = lastModified;
    }
}
