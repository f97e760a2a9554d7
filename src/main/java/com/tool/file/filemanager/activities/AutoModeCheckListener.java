/*
 * Reacts to the automatic-theme radio button. When the user taps it on, the two other radio
 * buttons are unchecked and the AutoMode preference is set to true, which ThemeApplyClickListener
 * later reads.
 */
package com.tool.file.filemanager.activities;

import android.widget.CompoundButton;
import android.widget.RadioButton;

public final class AutoModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public final RadioButton firstRadio;

    public final RadioButton secondRadio;

    public AutoModeCheckListener(final SettingsActivity _activity, final RadioButton radio, final RadioButton _radio) {
        activity = _activity;
        firstRadio = radio;
        secondRadio = _radio;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        final SettingsActivity _activity = activity;
        final RadioButton radio = firstRadio, _radio = secondRadio;

        // isPressed limits this to user taps, so the setChecked(false) calls below don't trigger
        // writes in the sibling buttons' listeners. Unchecking writes nothing.
        if (compoundButton.isPressed() && checked) {
            radio.setChecked(false);
            _radio.setChecked(false);
            // Only AutoMode changes; isDarkMode keeps its old value, but ThemeApplyClickListener
            // checks AutoMode first.
            _activity.prefs.edit().putBoolean("AutoMode", true).apply();
            return;
        }
    }
}
