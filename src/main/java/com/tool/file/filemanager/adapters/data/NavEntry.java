/*
 * Builds an archive-browser row from an entry path, deriving from it whether the row is a folder
 * and which drawable it shows; type stays mutable so the caller can mark the ".." row.
 */
package com.tool.file.filemanager.adapters.data;

/**
 * One entry of an archive folder as the archive browser lists it: its path inside the archive (a
 * folder's ends with "/"), size and date. Type -1 is the ".." row.
 */
public final class NavEntry {
    public int type;
    public final String path;
    public final boolean isDirectory;
    public final long size;
    public final long date;
    public final ThumbnailSource iconData;

    public NavEntry(String path, long size, long date) {
        this.path = path;
        // A trailing slash decides: "docs/" is a folder, "docs/a.txt" is not.
        this.isDirectory = path.endsWith("/");
        this.size = size;
        this.date = date;
        iconData = new ThumbnailSource(ThumbnailSource.TYPE_RESOURCE, null, FileEntry.iconOf(FileEntry.typeOf(path)));
    }
}
