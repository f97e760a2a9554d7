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

        // Only when location is not yet allowed does it turn the switch on and request permission.
        // The dialog closes either way.
        if (!this.privacySetting.locationPrefs.isLocationAllowed()) {
            ((SwitchCompat) this.privacySetting.binding.c).setChecked(true);
            this.privacySetting.requestLocationPermission();
        }

        this.dialog.dismiss();
    }
}
