/*
 * Handles a choice in the directory sort dialog. The chosen index is stored as the global
 * "dirontop" preference, the current folder's DirectoryPreferenceDao entry is removed, and the
 * fragment re-reads the value and refreshes.
 */
package com.tool.file.filemanager.activities;

import com.tool.file.filemanager.database.DirectoryPreferenceDao;
import com.tool.file.filemanager.fragments.FileListFragment;

public final class DirOnTopSelectListener implements com.afollestad.materialdialogs.g.f {
    public final MainActivity activity;

    public final FileListFragment fragment;

    public DirOnTopSelectListener(final MainActivity _activity, final FileListFragment _fragment) {
        activity = _activity;
        fragment = _fragment;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.g dialog, int which) {
        // commit is synchronous, so the read on the fragment's prefs two steps later already sees
        // the new value; for example which = 2 is stored as "2" and becomes sortOrder 2.
        activity.sharedPrefs.edit().putString("dirontop", String.valueOf(which)).commit();
        DirectoryPreferenceDao.removeEntry(fragment.v(), fragment.currentPath);

        fragment.sortOrder = Integer.parseInt(fragment.prefs.getString("dirontop", "0"));
        fragment.refresh();
        dialog.dismiss();
    }
}
