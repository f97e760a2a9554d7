/*
 * Sorts file entries newest first; a null entry on either side compares as equal.
 */
package com.tool.file.filemanager.fragments;

import com.tool.file.filemanager.adapters.data.FileEntry;

import java.util.Comparator;

public final class DateComparator implements Comparator<FileEntry> {

    @Override
    public int compare(FileEntry file1, FileEntry file2) {
        if (file1 == null || file2 == null) {
            return 0;
        } else {
            // The arguments are swapped so that later dates sort first.
            return (Long.compare(file2.date, file1.date));
        }
    }

}
