package com.tool.file.filemanager.fragments.preference_fragments;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.tool.file.filemanager.utils.FileOperations;

/**
 * Section 2 of PreferencesActivity: the folders shown in the sidebar, i.e. the bookmarks, each
 * with its name as title and its path as summary.
 */
public class SidebarFoldersPreferences extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
        FileOperations fileOperations = FileOperations.getInstance();
        synchronized (fileOperations.books) {
            for (String[] bookmark : fileOperations.books) {
                Preference preference = new Preference(getActivity());
                preference.setTitle(bookmark[0]);
                preference.setSummary(bookmark[1]);
                screen.addPreference(preference);
            }
        }
        setPreferenceScreen(screen);
    }
}
