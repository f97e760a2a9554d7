/*
 * onCreate builds a PreferenceScreen with no entries from the fragment's own preference manager
 * and installs it, so the section opens as an empty list.
 */
package com.tool.file.filemanager.fragments.preference_fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Section 3 of PreferencesActivity: quick-access entries of the sidebar. The app has no
 * quick-access options yet, so the section is empty.
 */
public class SidebarQuickAccessPreferences extends PreferenceFragment {

    /**
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public SidebarQuickAccessPreferences() {
    }

    /** The int is not used; callers pass 0. */
    public SidebarQuickAccessPreferences(int tag) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(getActivity()));
    }
}
