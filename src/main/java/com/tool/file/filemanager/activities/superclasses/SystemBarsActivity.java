/*
 * Styles the window for the themed screens, always keyed on getAppTheme. Theme 1 counts as light;
 * 2 and 5 pick the dark navigation colours; any other value is treated as dark for the status bar
 * and as light for the navigation bar. applyWindowColors runs setStatusBarTheme and then
 * styleWindow, and setupWindow and updateWindow are that same call. The caller passes the window
 * to change and a context for the colour lookups.
 */
package com.tool.file.filemanager.activities.superclasses;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.tool.file.filemanager.R;

/**
 * System bars styled by the app theme: the navigation bar is hidden (immersive), the status bar
 * takes the app colour with dark icons on the light theme and light icons otherwise.
 */
public class SystemBarsActivity extends ThemedActivity {

    /** Status bar colour and icons, plus the hidden navigation bar. Home overrides this. */
    public void setStatusBarTheme(Window window, Context context) {
        // The status bar colour set below takes effect only while the window draws the bar
        // backgrounds and the translucent status flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        applyWindowFlags(window, context);
        if (getAppTheme() == 1) {
            window.setStatusBarColor(ContextCompat.getColor(context, R.color.second_color));
        } else {
            window.setStatusBarColor(ContextCompat.getColor(context, R.color.second_color_status));
        }
    }

    /**
     * Hides the navigation bar (it comes back for a moment on a swipe) and picks the status bar
     * icon colour. The system clears these flags when the bars are shown, so the screens apply
     * them again on resume, focus and back.
     */
    public void applyWindowFlags(Window window, Context context) {
        View decorView = window.getDecorView();
        // Both flags go into every call. The light branch replaces the whole visibility value with
        // them, which drops any other flags the view had.
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (getAppTheme() == 1) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | flags);
        } else {
            // The dark branch keeps the flags already set and removes only the light-status-bar
            // bit, so the status bar icons turn light.
            decorView.setSystemUiVisibility(
                    (decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) | flags);
        }
    }

    /** Navigation bar colour by theme: white, dark grey or black. */
    public void styleWindow(Window window, Context context) {
        // Read once so all three branches compare the same value; theme 1 and any value not listed
        // fall back to white.
        int theme = getAppTheme();
        if (theme == 2) {
            window.setNavigationBarColor(ContextCompat.getColor(context, R.color.holo_dark_background));
        } else if (theme == 5) {
            window.setNavigationBarColor(ContextCompat.getColor(context, R.color.black));
        } else {
            window.setNavigationBarColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /** Status bar and navigation bar together. */
    public void applyWindowColors(Window window, Context context) {
        setStatusBarTheme(window, context);
        styleWindow(window, context);
    }

    /** Window set-up of the full-screen viewer: the same bars as applyWindowColors. */
    public void setupWindow(Window window, Context context) {
        applyWindowColors(window, context);
    }

    /** The same bars again, once the keyboard of a search has closed. */
    public void updateWindow(Window window, Context context) {
        applyWindowColors(window, context);
    }
}
