/*
 * Plain holder of the drawer item colours; it has no logic, and its fields are filled and read by
 * other code.
 */
package com.tool.file.filemanager.ui.views.drawer;

import android.graphics.drawable.Drawable;

/**
 * Colours of the drawer's items: the text and icon colour of a plain item and of the checked one,
 * and the item background (null = the theme's).
 */
public class NavItemColors {
    public Drawable itemBackground;
    public int defaultColor;
    public int selectedColor;
}
