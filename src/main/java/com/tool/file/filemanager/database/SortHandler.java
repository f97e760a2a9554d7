/*
 * Hands the look-up to DirectoryPreferenceDao.getSortMode, so the dialog and the lists read the
 * same folder or global mode.
 */
package com.tool.file.filemanager.database;

import android.content.Context;

/**
 * Sort-mode look-up for the sort dialog.
 */
public final class SortHandler {

    private SortHandler() {
    }

    /** 0 to 7, as stored by DirectoryPreferenceDao for path. */
    public static int getSortType(Context context, String path) {
        return DirectoryPreferenceDao.getSortMode(context, path);
    }
}
