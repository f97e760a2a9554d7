/*
 * Closes the settings screen's theme dialog without applying anything. Preferences already written
 * by the radio button listeners are not reverted here.
 */
package com.tool.file.filemanager.activities;

import android.view.View;

public final class DismissSettingsDialogListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public DismissSettingsDialogListener(final SettingsActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void onClick(View view) {
        final SettingsActivity _activity = activity;
        _activity.themeDialog.dismiss();
    }
}
