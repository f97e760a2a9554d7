/*
 * Dexter callback for the notification request started by MultiActionClickListener. Whatever the
 * user chose, it records one more attempt under "PURMISSION_COUNT" and then moves on to the
 * storage request.
 */
package com.tool.file.filemanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class StoragePermissionListener implements com.karumi.dexter.listener.multi.MultiplePermissionsListener {
    public final AskPermissionActivity activity;
    /**
     * The count read before the prompt. One more than this value is stored afterwards.
     */
    public final int requestCount;

    public StoragePermissionListener(AskPermissionActivity activity, int requestCount) {
        this.activity = activity;
        this.requestCount = requestCount;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<com.karumi.dexter.listener.PermissionRequest> list, com.karumi.dexter.PermissionToken permissionToken) {
        // Continues straight away without a rationale, so the system dialog is shown.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(com.karumi.dexter.MultiplePermissionsReport multiplePermissionsReport) {
        AskPermissionActivity askPermissionActivity = this.activity;
        android.content.SharedPreferences.Editor edit = askPermissionActivity.getSharedPreferences("rateus", Context.MODE_PRIVATE).edit();
        edit.putInt("PURMISSION_COUNT", this.requestCount + 1);
        // commit writes synchronously, so the count is saved before the storage step can leave for
        // the settings page.
        edit.commit();
        // The report is not inspected: storage is requested whether or not the notification
        // permission was granted.
        askPermissionActivity.requestStoragePermission();
    }
}
