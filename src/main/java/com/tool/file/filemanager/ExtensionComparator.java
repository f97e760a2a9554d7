/*
 * Orders strings by the text after their last dot, ignoring case, then by the whole string
 * ignoring case. A name without a dot uses the whole name as its extension: lastIndexOf gives -1,
 * so substring starts at 0, and "README" compares as "readme".
 */
package com.tool.file.filemanager;

import java.util.Comparator;

public final class ExtensionComparator implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        String s1 = (String) obj1;
        String s2 = (String) obj2;
        String extension1;
        String extension2;
        int result = 0;
        try {
            extension1 = s1.substring(s1.lastIndexOf(".") + 1, s1.length()).toLowerCase();
            extension2 = s2.substring(s2.lastIndexOf(".") + 1, s2.length()).toLowerCase();
        } catch (IndexOutOfBoundsException e) {
            return result;
        }
        result = extension1.compareTo(extension2);
        if (result == 0) {
            result = s1.toLowerCase().compareTo(s2.toLowerCase());
        }
        return result;
    }
}
