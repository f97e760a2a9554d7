/*
 * Single-method callback; the implementing host decides which item comes next.
 */
package com.tool.file.filemanager.utils;

/** The host of a media pager: moves to the next item (after the current one ends, or on next). */
public interface OnPageActionListener {
    void playNext();
}
