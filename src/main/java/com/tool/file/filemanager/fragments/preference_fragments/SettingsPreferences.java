/*
 * Builds a settings menu in code: onCreate creates a PreferenceScreen, adds one plain Preference
 * per entry through addSection, then installs the screen. Each entry's click either starts
 * Color_preference from the host activity, or casts the host to PreferencesActivity and opens the
 * section number stored with the entry. The host must therefore be a PreferencesActivity for every
 * entry except the colour one.
 */
package com.tool.file.filemanager.fragments.preference_fragments;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.Color_preference;
import com.tool.file.filemanager.activities.PreferencesActivity;

/**
 * Section 0 of PreferencesActivity: the colour picker (Color_preference, for result 102) and the
 * entries that open the other sections (sidebar folders, quick access, advanced search, language,
 * location privacy).
 */
public class SettingsPreferences extends PreferenceFragment {

    public SettingsPreferences() {
    }

    /** The int is not used; callers pass 0. */
    public SettingsPreferences(int tag) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
        // A section of -1 marks the colour entry; any negative number takes the colour-picker path
        // in the click listener.
        addSection(screen, R.string.accent_colour, -1);
        addSection(screen, R.string.sidebarfolders_title, 2);
        addSection(screen, R.string.sidebarquickaccess_title, 3);
        addSection(screen, R.string.advanced_search, 4);
        addSection(screen, R.string.language, 5);
        addSection(screen, R.string.privacy_setting, 6);
        setPreferenceScreen(screen);
    }

    /**
     * The listener captures section, so each entry keeps its own number. Example: a tap on the
     * language entry calls openSection(5).
     */
    private void addSection(PreferenceScreen screen, int title, final int section) {
        Preference preference = new Preference(getActivity());
        preference.setTitle(title);
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference clicked) {
                if (section < 0) {
                    // Started from the activity rather than the fragment, so the result with
                    // request code 102 arrives in the activity's onActivityResult.
                    getActivity().startActivityForResult(new Intent(getActivity(), Color_preference.class), 102);
                } else {
                    ((PreferencesActivity) getActivity()).openSection(section);
                }
                // Returning true marks the click as handled.
                return true;
            }
        });
        screen.addPreference(preference);
    }
}
