package com.tool.file.filemanager.activities;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class PrivacyDeclineListener implements View.OnClickListener {

    public final PrivacyPolicySetting privacySetting;
    public final Dialog dialog;

    public PrivacyDeclineListener(PrivacyPolicySetting privacySetting, Dialog dialog) {
        this.privacySetting = privacySetting;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        // The switch goes back on; only when location is not yet allowed is permission requested.
        // The dialog closes either way.
        ((SwitchCompat) this.privacySetting.binding.c).setChecked(true);
        if (!this.privacySetting.locationPrefs.isLocationAllowed()) {
            this.privacySetting.requestLocationPermission();
        }

        this.dialog.dismiss();
    }
}
