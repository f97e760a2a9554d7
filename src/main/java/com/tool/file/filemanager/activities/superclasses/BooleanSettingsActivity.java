/*
 * Every boolean lookup goes through getBoolean, which reads the default preferences with a
 * fallback chosen per key; getBooleanPref and getBooleanPreference are the same call under other
 * names.
 */
package com.tool.file.filemanager.activities.superclasses;

/**
 * Boolean settings from the default preferences. Settings that show something (thumbnails, size,
 * date, list view, ...) default to on; the ones below default to off.
 */
public class BooleanSettingsActivity extends BaseActivity {

    /**
     * Used only when the key has never been stored, because a stored value, true or false, always
     * wins. Any key not listed falls back to true.
     */
    private static boolean defaultValue(String key) {
        switch (key) {
            case "rootmode":
            case "showHidden":
            case "showPermissions":
            case "books_added":
            case "colorednavigation":
            case "goBack_checkbox":
                return false;
            default:
                return true;
        }
    }

    public boolean getBoolean(String key) {
        // Fetched here when this is called before onCreate has filled the field, so both names
        // still point to one object.
        if (preferences == null) {
            preferences = getAppPreferences();
            sharedPrefs = preferences;
        }
        return preferences.getBoolean(key, defaultValue(key));
    }

    public boolean getBooleanPref(String key) {
        return getBoolean(key);
    }

    public boolean getBooleanPreference(String key) {
        return getBoolean(key);
    }
}
