/*
 * Keeps one ColorScheme in memory. The constructor loads it from the default SharedPreferences,
 * and saveColorPreferences writes all four values back under the same keys and then swaps in the
 * new scheme. Readers use the static getPrimaryColor with a tab index, or getAccent, so they see
 * the scheme last loaded or saved in this instance.
 */
package com.tool.file.filemanager.ui.colors;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.utils.ColorUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the current colour scheme, read from the default preferences, and writes a new one back.
 * Missing keys fall back to white for both tab colours and to primary_indigo for accent and icon.
 */
public final class ColorManager {

    /** Colour resources offered by the colour picker (Color_preference). */
    public static final List<Integer> colors = Arrays.asList(
            R.color.primary_indigo,
            R.color.primary_red,
            R.color.primary_pink,
            R.color.primary_purple,
            R.color.primary_deep_purple,
            R.color.primary_blue,
            R.color.primary_light_blue,
            R.color.primary_cyan,
            R.color.primary_teal,
            R.color.primary_green,
            R.color.primary_light_green,
            R.color.primary_amber,
            R.color.primary_orange,
            R.color.primary_deep_orange,
            R.color.primary_brown,
            R.color.primary_blue_grey);

    /**
     * Replaced as a whole on every save and never changed field by field, since ColorScheme's
     * fields are final.
     */
    public ColorScheme scheme;

    public ColorManager(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int white = ColorUtils.getColor(context, R.color.white);
        int indigo = ColorUtils.getColor(context, R.color.primary_indigo);
        scheme = new ColorScheme(prefs.getInt("skin", white), prefs.getInt("skin_two", white),
                prefs.getInt("accent_skin", indigo), prefs.getInt("icon_skin", indigo));
    }

    /**
     * Primary colour of a tab: tab 1 has its own colour, every other tab the first one.
     */
    public static int getPrimaryColor(ColorManager manager, int tab) {
        // Any index other than 1, including 0 and negative ones, gives the first tab's colour.
        // Example: tab 2 returns primaryFirstTab.
        return tab == 1 ? manager.scheme.primarySecondTab : manager.scheme.primaryFirstTab;
    }

    /** Same as getPrimaryColor. */
    public static int getPrimary(ColorManager manager, int tab) {
        return getPrimaryColor(manager, tab);
    }

    public int getAccent() {
        return scheme.accent;
    }

    /** Stores the scheme in the preferences and makes it the current one. */
    public void saveColorPreferences(SharedPreferences prefs, ColorScheme colorScheme) {
        // apply() writes in the background, while scheme is replaced right after, so this instance
        // uses the new colours before the write reaches storage.
        prefs.edit()
                .putInt("skin", colorScheme.primaryFirstTab)
                .putInt("skin_two", colorScheme.primarySecondTab)
                .putInt("accent_skin", colorScheme.accent)
                .putInt("icon_skin", colorScheme.iconSkin)
                .apply();
        scheme = colorScheme;
    }

    /** Applies a scheme the user picked: stored and made current. */
    public void applyColorScheme(SharedPreferences prefs, ColorScheme colorScheme) {
        saveColorPreferences(prefs, colorScheme);
    }
}
