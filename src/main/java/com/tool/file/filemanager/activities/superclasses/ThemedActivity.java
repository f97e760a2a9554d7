/*
 * Every colour getter reads field b of the le0 returned by getThemeProvider.
 * getCurrentColorPreference and getThemeId return that same ColorManager, and getAccentColor
 * repeats getAccent.
 */
package com.tool.file.filemanager.activities.superclasses;

import com.tool.file.filemanager.ui.colors.ColorManager;

/**
 * The user's colours: the colour scheme (primary colour per tab) and the accent.
 */
public class ThemedActivity extends BooleanSettingsActivity {

    public ColorManager getColorPreference() {
        return getThemeProvider().b;
    }

    public ColorManager getCurrentColorPreference() {
        return getColorPreference();
    }

    public ColorManager getThemeId() {
        return getColorPreference();
    }

    public int getAccent() {
        return getColorPreference().getAccent();
    }

    public int getAccentColor() {
        return getAccent();
    }
}
