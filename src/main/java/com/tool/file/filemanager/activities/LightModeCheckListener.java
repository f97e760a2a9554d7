/*
 * Reacts to the light-theme radio button. When the user taps it on, the two other radio buttons
 * are unchecked, and both AutoMode and isDarkMode are set to false.
 */
package com.tool.file.filemanager.activities;

import android.widget.CompoundButton;
import android.widget.RadioButton;

public final class LightModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public final RadioButton firstRadio;

    public final RadioButton secondRadio;

    public LightModeCheckListener(final SettingsActivity _activity, final RadioButton radio, final RadioButton _radio) {
        activity = _activity;
        firstRadio = radio;
        secondRadio = _radio;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        final SettingsActivity _activity = activity;
        final RadioButton radio = firstRadio, _radio = secondRadio;

        // isPressed keeps programmatic setChecked calls from other listeners from writing here; an
        // uncheck writes nothing.
        if (compoundButton.isPressed() && checked) {
            radio.setChecked(false);
            _radio.setChecked(false);
            // With both flags false, ThemeApplyClickListener falls through to MODE_NIGHT_NO. Each
            // flag is written by its own edit and apply.
            _activity.prefs.edit().putBoolean("AutoMode", false).apply();
            _activity.prefs.edit().putBoolean("isDarkMode", false).apply();
        }
    }
}
