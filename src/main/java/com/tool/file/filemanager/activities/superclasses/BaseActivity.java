/*
 * Every screen gets its night mode from the default preferences before AppCompat builds it:
 * attachBaseContext runs applyNightMode first, then onCreate fills preferences and sharedPrefs and
 * makes a new le0 before calling super.onCreate. getThemeProvider also makes the le0 when the
 * field is still null, so getAppTheme can be called before onCreate has run. Subclasses read
 * settings and colours through these fields and getters.
 */
package com.tool.file.filemanager.activities.superclasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.internal.ads.le0;

/**
 * Root of the app's screens. It applies the saved day/night choice before the screen is built,
 * and gives the default preferences (one object, under two names) and the theme provider.
 */
public class BaseActivity extends androidx.appcompat.app.i {

    /**
     * Null until onCreate runs, which is why subclasses fetch it again when they find it empty.
     */
    public SharedPreferences preferences;
    /** The same object as preferences. */
    public SharedPreferences sharedPrefs;
    public le0 themeProvider;

    /**
     * Sets AppCompat's night mode from the settings screen's choice: "AutoMode" follows the
     * system, otherwise "isDarkMode" picks dark or light.
     */
    public static void applyNightMode(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int mode;
        // AutoMode wins over isDarkMode: with both true the system setting is followed, and with
        // neither stored the app stays light.
        if (prefs.getBoolean("AutoMode", false)) {
            mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        } else if (prefs.getBoolean("isDarkMode", false)) {
            mode = AppCompatDelegate.MODE_NIGHT_YES;
        } else {
            mode = AppCompatDelegate.MODE_NIGHT_NO;
        }
        // Only a changed value is passed on, so an unchanged setting leaves AppCompat's global
        // mode as it is.
        if (AppCompatDelegate.getDefaultNightMode() != mode) {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
    }

    /** The night mode is set before AppCompat builds this screen's configuration from it. */
    @Override
    protected void attachBaseContext(Context newBase) {
        applyNightMode(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferences = getAppPreferences();
        sharedPrefs = preferences;
        // Set before super.onCreate, so the fields are ready once a subclass's onCreate goes on
        // after its own super call.
        themeProvider = new le0(this);
        super.onCreate(savedInstanceState);
    }

    /** The app's settings: the default shared preferences. */
    public SharedPreferences getAppPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    public le0 getThemeProvider() {
        // Null before onCreate, so a le0 is made here then; onCreate later replaces it with a new
        // one in every case.
        if (themeProvider == null) {
            themeProvider = new le0(this);
        }
        return themeProvider;
    }

    /** 1 light, 2 dark, 5 black (see le0.b()). */
    public int getAppTheme() {
        return getThemeProvider().b();
    }
}
