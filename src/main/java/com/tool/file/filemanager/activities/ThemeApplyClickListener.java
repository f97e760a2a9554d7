/*
 * Applies the theme chosen in the settings dialog. It reads the AutoMode and isDarkMode
 * preferences, sets AppCompat's default night mode, then restarts SettingsActivity without
 * animation and closes the dialog.
 */
package com.tool.file.filemanager.activities;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

public final class ThemeApplyClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public ThemeApplyClickListener(final SettingsActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void onClick(View view) {
        final SettingsActivity _activity = activity;

        boolean isAutoModeOn = _activity.prefs.getBoolean("AutoMode", false);

        boolean isDarkMode = _activity.prefs.getBoolean("isDarkMode", false);
        // AutoMode takes priority: with AutoMode and isDarkMode both true, the result is
        // MODE_NIGHT_FOLLOW_SYSTEM.
        if (isAutoModeOn)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        else if (isDarkMode)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Starting a fresh SettingsActivity and finishing this one makes the screen show the new
        // night mode, and overridePendingTransition(0, 0) hides the swap.
        Intent intent = new Intent(_activity, SettingsActivity.class);
        _activity.startActivity(intent);
        _activity.overridePendingTransition(0, 0);
        _activity.finish();
        _activity.themeDialog.dismiss();
    }
}
