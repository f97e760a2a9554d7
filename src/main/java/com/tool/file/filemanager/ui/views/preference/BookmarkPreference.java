/*
 * A settings preference with no behaviour of its own; the constructor only passes the context on
 * to Preference.
 */
package com.tool.file.filemanager.ui.views.preference;

import android.content.Context;
import android.preference.Preference;

/**
 * One sidebar bookmark in the settings' sidebar folders section: its name as title, its path as
 * summary.
 */
public class BookmarkPreference extends Preference {
    public BookmarkPreference(Context context) {
        super(context);
    }
}
