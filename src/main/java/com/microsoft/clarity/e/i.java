/*
 * Orders FileEntry rows alphabetically by title, ignoring case, and is handed out as a plain
 * Comparator of Object.
 */
package com.microsoft.clarity.e;

import com.tool.file.filemanager.adapters.data.FileEntry;

import java.util.Comparator;

/**
 * Row comparators picked by kind. Kind 1 orders rows by name, ignoring case.
 */
public final class i implements Comparator<Object> {
    public final int kind;

    public i(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Both arguments are cast to FileEntry, so any other type throws ClassCastException; for
        // example "apple" against "Banana" gives a negative result, which puts apple first.
        FileEntry first = (FileEntry) o1;
        FileEntry second = (FileEntry) o2;
        return first.title.compareToIgnoreCase(second.title);
    }
}
