/*
 * Handles the consent form's failure callback by closing the settings screen's loading dialog,
 * logging formError.b when an error object is given, and recreating SettingsActivity.
 */
package com.tool.file.filemanager.activities;

import android.util.Log;

public final class ConsentFormFailureListener implements com.google.android.ump.b_2.a_2 {
    public final SettingsActivity.ConsentClickListener.SettingsOwner owner;

    public ConsentFormFailureListener(final SettingsActivity.ConsentClickListener.SettingsOwner settingsOwner) {
        owner = settingsOwner;
    }

    @Override
    public final void a(com.google.android.ump.f formError) {
        final SettingsActivity _activity = owner.outer.activity;

        _activity.loadingDialog.dismiss();

        // A null formError skips only the log, so the dialog is still dismissed and the activity
        // still recreated.
        if (formError != null) {
            Log.e("formError ------->", formError.b);
        }

        _activity.recreate();
    }
}
