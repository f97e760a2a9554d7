/*
 * Turns on dark mode when its radio button is checked by a tap: it unchecks the light and auto
 * buttons and saves isDarkMode true and AutoMode false.
 */
package com.tool.file.filemanager.activities;

import android.widget.CompoundButton;
import android.widget.RadioButton;

public final class DarkModeListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity settingsActivity;
    public final RadioButton autoModeButton;
    public final RadioButton lightModeButton;

    public DarkModeListener(SettingsActivity settingsActivity, RadioButton lightModeButton,
                            RadioButton autoModeButton) {
        this.settingsActivity = settingsActivity;
        this.lightModeButton = lightModeButton;
        this.autoModeButton = autoModeButton;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isPressed limits this to user taps, so setChecked calls made in code do not write
        // preferences; unchecking is ignored.
        if (compoundButton.isPressed() && isChecked) {
            this.lightModeButton.setChecked(false);
            this.autoModeButton.setChecked(false);
            SettingsActivity settingsActivity = this.settingsActivity;
            // The two flags are written by separate apply calls, and both are written
            // asynchronously.
            settingsActivity.preferences.edit().putBoolean("isDarkMode", true).apply();
            settingsActivity.preferences.edit().putBoolean("AutoMode", false).apply();
        }
    }

}
