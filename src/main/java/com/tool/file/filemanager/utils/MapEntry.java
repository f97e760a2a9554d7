/*
 * The key holds start and end, and the value repeats start: a match at 4..9 becomes ((4, 9), 4).
 */
package com.tool.file.filemanager.utils;

import java.util.AbstractMap;
import java.util.Map;

/** A search match of the text editor: its key is the (start, end) range of the match in the text. */
public final class MapEntry extends AbstractMap.SimpleImmutableEntry<Map.Entry<Integer, Integer>, Integer> {
    public MapEntry(int start, int end) {
        super(new AbstractMap.SimpleImmutableEntry<>(start, end), start);
    }
}
