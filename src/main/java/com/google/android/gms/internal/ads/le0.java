/*
 * Picks the app theme from the default shared preferences and holds a ColorManager built from the
 * same context. b() returns 2 for dark and 1 for light: with AutoMode on the system configuration
 * decides, and otherwise the isDarkMode flag decides.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.tool.file.filemanager.ui.colors.ColorManager;

/**
 * The app's theme and colour provider (kept under the short name its callers use). Field b is the
 * colour scheme; b() is the app theme as an int: 1 light, 2 dark (5 black, 3 timed are not chosen
 * by the current settings). The theme follows the settings screen's choice: "AutoMode" follows the
 * system's night mode, otherwise "isDarkMode" picks dark or light.
 */
public final class le0 {
    public final Context a;
    public final ColorManager b;

    public le0(Context context) {
        this.a = context;
        this.b = new ColorManager(context);
    }

    public final int b() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        // AutoMode outranks isDarkMode, so with both set to true and the system in light mode, b()
        // returns 1.
        if (prefs.getBoolean("AutoMode", false)) {
            // The mask keeps only the night bits; UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
            // both give 1, so an unknown state falls back to light.
            int night = a.getApplicationContext().getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;
            return night == Configuration.UI_MODE_NIGHT_YES ? 2 : 1;
        }
        return prefs.getBoolean("isDarkMode", false) ? 2 : 1;
    }
}
