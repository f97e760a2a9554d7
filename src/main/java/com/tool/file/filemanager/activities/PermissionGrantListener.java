package com.tool.file.filemanager.activities;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

/**
 * The "grant" button of the storage permission dialog on the home screen. It asks for the
 * storage permissions again under request code 101, whose result Home_activity_main handles in
 * onRequestPermissionsResult, and closes the dialog.
 */
public final class PermissionGrantListener implements View.OnClickListener {
    public final Home_activity_main activity;

    public final com.afollestad.materialdialogs.g dialog;

    public PermissionGrantListener(final Home_activity_main _activity, final com.afollestad.materialdialogs.g _dialog) {
        activity = _activity;
        dialog = _dialog;
    }

    @Override
    public final void onClick(View view) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
        dialog.dismiss();
    }
}
