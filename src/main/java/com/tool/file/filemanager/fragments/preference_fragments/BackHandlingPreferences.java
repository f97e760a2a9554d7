package com.tool.file.filemanager.fragments.preference_fragments;

/**
 * Marks a settings section that handles back itself: PreferencesActivity then leaves the back
 * press to it.
 */
public interface BackHandlingPreferences {
}
