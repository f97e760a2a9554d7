/*
 * On click, requests the location permission, switches on the settings screen's c view as a
 * SwitchCompat, and dismisses the dialog.
 */
package com.tool.file.filemanager.activities;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class PrivacyAcceptListener implements View.OnClickListener {


    public final PrivacyPolicySetting privacySetting;
    public final Dialog dialog;

    public PrivacyAcceptListener(PrivacyPolicySetting privacySetting, Dialog dialog) {
        this.privacySetting = privacySetting;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The request is made every time, without checking whether location is already allowed.
        this.privacySetting.requestLocationPermission();
        ((SwitchCompat) this.privacySetting.binding.c).setChecked(true);
        this.dialog.dismiss();
    }
}
