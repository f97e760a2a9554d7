package com.tool.file.filemanager.ui.dialogs;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.tool.file.filemanager.database.DirectoryPreferenceDao;
import com.tool.file.filemanager.fragments.FileListFragment;

import java.util.Set;

/**
 * Ascending button of the files' sort dialog (kind 0): the chosen row (0 name, 1 date, 2 size,
 * 3 type) becomes the sort mode, descending adds 4 (com.obrazo.sdk.utils.v). A folder in the "only
 * this folder" set keeps the mode in its own row of DirectoryPreferenceDao; otherwise the global
 * "sortby" preference takes it and the folder's row is dropped. Then the list is sorted again.
 */
public final class SortOrderListener implements com.afollestad.materialdialogs.g.h {
    public final FileListFragment fragment;
    public final SharedPreferences preferences;
    public final Set<String> directories;
    public final int kind;

    public SortOrderListener(FileListFragment fragment, SharedPreferences preferences, Set<String> directories, int kind) {
        this.fragment = fragment;
        this.preferences = preferences;
        this.directories = directories;
        this.kind = kind;
    }

    @Override
    public void c(com.afollestad.materialdialogs.g dialog) {
        apply(fragment, preferences, directories, dialog, false);
    }

    public static void apply(FileListFragment fragment, SharedPreferences preferences, Set<String> directories,
                             com.afollestad.materialdialogs.g dialog, boolean descending) {
        int index = dialog.c.D < 0 ? 0 : dialog.c.D;
        int sortType = descending ? index + 4 : index;
        String path = fragment.currentPath;
        if (directories.contains(path)) {
            DirectoryPreferenceDao dao = new DirectoryPreferenceDao(fragment.v());
            ContentValues values = new ContentValues();
            values.put("path", path);
            values.put("type", sortType);
            dao.getWritableDatabase().insertWithOnConflict("sort", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            dao.close();
        } else {
            DirectoryPreferenceDao.removeEntry(fragment.v(), path);
            preferences.edit().putString("sortby", String.valueOf(sortType)).apply();
        }
        preferences.edit().putStringSet("sortby_only_this", directories).apply();
        fragment.updateList();
        dialog.dismiss();
    }
}
