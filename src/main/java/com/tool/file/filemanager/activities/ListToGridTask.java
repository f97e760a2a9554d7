package com.tool.file.filemanager.activities;

import com.tool.file.filemanager.database.UtilitiesDatabase;
import com.tool.file.filemanager.database.models.UtilitiesEntry;
import com.tool.file.filemanager.fragments.FileListFragment;

/**
 * Background step of the view switch. Kind 0: the folder shown by the fragment is no longer kept as
 * a grid, so its GRID row is removed before the LIST row is saved.
 */
public final class ListToGridTask implements Runnable {
    public final MainActivity activity;
    public final int kind;
    public final FileListFragment fragment;

    public ListToGridTask(MainActivity activity, int kind, FileListFragment fragment) {
        this.activity = activity;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        activity.storageDatabase.removeFromDatabase(
                new UtilitiesEntry(UtilitiesDatabase.EntryType.GRID, fragment.currentPath));
    }
}
