/*
 * Two more names for what BaseActivity already gives: getThemeMode returns the same number as
 * getAppTheme, and getConfigHolder returns the same le0 object as getThemeProvider, made on first
 * use.
 */
package com.tool.file.filemanager.activities.superclasses;

import com.google.android.gms.internal.ads.le0;

/**
 * Base of the main screens (home, file browser, media lists, ...). The theme and its provider go
 * under the names these screens and their fragments use.
 */
public class BaseScreenActivity extends SystemBarsActivity {

    /** The app theme (see getAppTheme()). */
    public int getThemeMode() {
        return getAppTheme();
    }

    public le0 getConfigHolder() {
        return getThemeProvider();
    }
}
