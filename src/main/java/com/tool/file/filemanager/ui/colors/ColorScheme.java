/*
 * An immutable value of four colour ints; ColorManager builds it from preferences and swaps in a
 * new instance on every change instead of modifying one.
 */
package com.tool.file.filemanager.ui.colors;

/**
 * The user's colours, as stored in the default preferences: the primary colour of the first and
 * of the second tab ("skin", "skin_two"), the accent ("accent_skin") and the icon colour
 * ("icon_skin").
 */
public final class ColorScheme {
    public final int primaryFirstTab;
    public final int primarySecondTab;
    public final int accent;
    public final int iconSkin;

    public ColorScheme(int primaryFirstTab, int primarySecondTab, int accent, int iconSkin) {
        this.primaryFirstTab = primaryFirstTab;
        this.primarySecondTab = primarySecondTab;
        this.accent = accent;
        this.iconSkin = iconSkin;
    }
}
