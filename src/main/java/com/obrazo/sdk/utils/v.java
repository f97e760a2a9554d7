package com.obrazo.sdk.utils;

import android.content.SharedPreferences;

import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.ui.dialogs.SortOrderListener;

import java.util.Set;

/**
 * Descending button of the files' sort dialog: the chosen row plus 4 becomes the sort mode, stored
 * as SortOrderListener stores the ascending one.
 */
public final class v implements com.afollestad.materialdialogs.g.h {
    public final FileListFragment fragment;
    public final SharedPreferences preferences;
    public final Set<String> directories;

    public v(FileListFragment fragment, SharedPreferences preferences, Set<String> directories) {
        this.fragment = fragment;
        this.preferences = preferences;
        this.directories = directories;
    }

    @Override
    public void c(com.afollestad.materialdialogs.g dialog) {
        SortOrderListener.apply(fragment, preferences, directories, dialog, true);
    }
}
