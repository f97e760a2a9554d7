/*
 * Handles the decline button of the privacy dialog. It records that settings were not opened,
 * closes the dialog and lets the location flow go on through locationService.proceed.
 */
package com.tool.file.filemanager.activities;

import android.app.Dialog;
import android.view.View;

public final class PrivacyDeclineClickListener implements View.OnClickListener {
    public final PrivacyPolicySetting activity;

    public final Dialog dialog;

    public PrivacyDeclineClickListener(final PrivacyPolicySetting _activity, final Dialog _dialog) {
        activity = _activity;
        dialog = _dialog;
    }

    @Override
    public final void onClick(View view) {
        final PrivacyPolicySetting _activity = activity;
        // Stores the opposite of OpenAppSettingsListener's value (false), so later code can tell
        // the two choices apart.
        _activity.locationPrefs.setSettingsOpened(false);
        dialog.dismiss();
        _activity.locationService.proceed();
    }
}
