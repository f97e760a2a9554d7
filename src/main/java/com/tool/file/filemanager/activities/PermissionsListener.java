/*
 * Handles the outcome of a multi-permission request on the splash screen. Whatever was granted or
 * denied, it records one more permission request in the "rateus" preferences and then continues
 * the launch.
 */
package com.tool.file.filemanager.activities;

import android.content.Context;
import android.content.SharedPreferences;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class PermissionsListener implements MultiplePermissionsListener {

    public final int permissionCount;
    public final SplashActivity splashActivity;

    public PermissionsListener(SplashActivity splashActivity, int permissionCount) {
        this.splashActivity = splashActivity;
        this.permissionCount = permissionCount;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
            // The request always continues without showing a rationale, so the system prompt
            // appears directly.
            permissionToken.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        SplashActivity splashActivity = this.splashActivity;
        SharedPreferences.Editor editor = splashActivity.getSharedPreferences("rateus", Context.MODE_PRIVATE).edit();
        // Stores the count given at construction plus one; built with 2, it stores 3.
        editor.putInt("PURMISSION_COUNT", this.permissionCount + 1);
        // commit writes synchronously, so the new count is saved before continueLaunch runs.
        editor.commit();
        splashActivity.continueLaunch();
    }

}
