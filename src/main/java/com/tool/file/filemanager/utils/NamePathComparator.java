/*
 * Both elements of each pair must be non-null; {"b","/x"} sorts before {"B","/y"} because the
 * names tie when case is ignored and "/x" comes before "/y".
 */
package com.tool.file.filemanager.utils;

import java.util.Comparator;

/**
 * Orders {name, path} pairs (servers, clouds, bookmarks) by name, ignoring case, then by path.
 */
public class NamePathComparator implements Comparator<String[]> {
    @Override
    public int compare(String[] a, String[] b) {
        int byName = a[0].compareToIgnoreCase(b[0]);
        return byName != 0 ? byName : a[1].compareToIgnoreCase(b[1]);
    }
}
