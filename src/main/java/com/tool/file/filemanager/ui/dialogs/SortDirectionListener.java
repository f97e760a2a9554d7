package com.tool.file.filemanager.ui.dialogs;

import com.tool.file.filemanager.fragments.AppsFragment;

/**
 * Descending button of the apps' sort dialog: stores the chosen row plus 3 as "sortbyApps"
 * (ActivityCallback kind 2 stores the row itself for ascending), re-reads it and reloads the list.
 */
public final class SortDirectionListener implements com.afollestad.materialdialogs.g.h {
    public final AppsFragment fragment;

    public SortDirectionListener(AppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(com.afollestad.materialdialogs.g dialog) {
        com.afollestad.materialdialogs.g.a_2 builder = dialog.c;
        int index = builder.A != null ? builder.D : -1;
        fragment.prefs.edit().putString("sortbyApps", String.valueOf(index + 3)).commit();
        fragment.loadSortPreference();
        androidx.loader.app.a_2.b(fragment).f(fragment);
        dialog.dismiss();
    }
}
