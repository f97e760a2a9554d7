/*
 * Sorts rows by date.
 */
package com.tool.file.filemanager.asynchronous.asynctasks;

import com.tool.file.filemanager.adapters.data.FileEntry;

import java.util.Comparator;

/**
 * Newest modification date first.
 */
public class ModifiedDateComparator implements Comparator<FileEntry> {
    @Override
    public int compare(FileEntry a, FileEntry b) {
        // Comparing b with a gives descending order: a date of 200 sorts ahead of 100.
        return Long.compare(b.date, a.date);
    }
}
