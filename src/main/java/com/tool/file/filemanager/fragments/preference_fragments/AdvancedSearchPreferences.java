/*
 * onCreate builds a PreferenceScreen with no entries from the fragment's own preference manager
 * and installs it, so the section opens as an empty list.
 */
package com.tool.file.filemanager.fragments.preference_fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Section 4 of PreferencesActivity: advanced search options. The app has no search options yet,
 * so the section is empty.
 */
public class AdvancedSearchPreferences extends PreferenceFragment {

    /**
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public AdvancedSearchPreferences() {
    }

    /** The int is not used; callers pass 0. */
    public AdvancedSearchPreferences(int tag) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(getActivity()));
    }
}
