/*
 * A dialog button handler that cancels the dialog, records that app settings were opened, and
 * starts the system's app details screen for this package.
 */
package com.tool.file.filemanager.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final PrivacyPolicySetting activity;

    public OpenAppSettingsListener(final PrivacyPolicySetting _activity) {
        activity = _activity;
    }

    @Override
    public final void onClick(DialogInterface _dialog, int _which) {
        _dialog.cancel();
        final PrivacyPolicySetting _activity = activity;

        // The flag is stored before the settings screen is launched, so it is already set when the
        // user comes back.
        _activity.locationPrefs.setSettingsOpened(true);

        final Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" scheme URI holding this app's own package name makes
        // ACTION_APPLICATION_DETAILS_SETTINGS open this app's details page.
        Uri uri = Uri.fromParts("package", _activity.getPackageName(), null);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        _activity.startActivity(intent);
    }
}
