/*
 * Comparator for the file list. The folder grouping is decided first, then the chosen key. asc
 * flips only the key comparison, so a descending sort keeps folders where dirsOnTop puts them.
 */
package com.tool.file.filemanager.utils.files;

import com.tool.file.filemanager.adapters.data.FileEntry;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders list rows. dirsOnTop ("dirontop" preference): 0 folders first, 1 files first, anything
 * else mixed. sortType: 0 name, 1 date, 2 size (files only; folders by name), 3 type (extension).
 * asc is 1 for ascending and -1 for descending.
 */
public class FileListSorter implements Comparator<FileEntry> {
    public int dirsOnTop = 0;
    public int asc = 1;
    public int sortType = 0;

    @Override
    public int compare(FileEntry a, FileEntry b) {
        // Two folders or two files fall through to the key. With 0, for example, a folder against
        // a file gives -1 before any key is looked at.
        if (dirsOnTop == 0) {
            if (a.isDirectory && !b.isDirectory) return -1;
            if (b.isDirectory && !a.isDirectory) return 1;
        } else if (dirsOnTop == 1) {
            if (a.isDirectory && !b.isDirectory) return 1;
            if (b.isDirectory && !a.isDirectory) return -1;
        }
        switch (sortType) {
            case 1:
                return asc * Long.compare(a.date, b.date);
            case 2:
                if (!a.isDirectory && !b.isDirectory) {
                    return asc * Long.compare(a.longSize, b.longSize);
                }
                // Reached for two folders, or for a folder and a file when the list is mixed; name
                // order here ignores asc.
                return a.title.compareToIgnoreCase(b.title);
            case 3:
                if (!a.isDirectory && !b.isDirectory) {
                    // Extensions are lower-cased, then compared exactly: "b.PDF" and "a.txt" give
                    // "pdf" < "txt", so the PDF comes first when ascending. A name with no dot has
                    // "" and sorts first. Ties fall back to name order.
                    int byExt = asc * extensionOf(a.title).compareTo(extensionOf(b.title));
                    if (byExt != 0) return byExt;
                }
                return a.title.compareToIgnoreCase(b.title);
            default:
                return asc * a.title.compareToIgnoreCase(b.title);
        }
    }

    private static String extensionOf(String name) {
        int dot = name.lastIndexOf('.');
        return dot == -1 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
