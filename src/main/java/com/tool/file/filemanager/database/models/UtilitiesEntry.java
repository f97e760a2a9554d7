/*
 * Immutable row value that callers pass to UtilitiesDatabase. The entry type routes it to a table;
 * path is always set, while name may be null.
 */
package com.tool.file.filemanager.database.models;

import com.tool.file.filemanager.database.UtilitiesDatabase;

/**
 * One row for UtilitiesDatabase: its type picks the table (history, hidden, list, grid, bookmarks,
 * smb, sftp); name is used by bookmarks and servers only.
 */
public class UtilitiesEntry {
    public final UtilitiesDatabase.EntryType type;
    public final String name;
    public final String path;

    /**
     * Form for tables that need no name; it delegates with a null name.
     */
    public UtilitiesEntry(UtilitiesDatabase.EntryType type, String path) {
        this(type, null, path);
    }

    public UtilitiesEntry(UtilitiesDatabase.EntryType type, String name, String path) {
        this.type = type;
        this.name = name;
        this.path = path;
    }
}
