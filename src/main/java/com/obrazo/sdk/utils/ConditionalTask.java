/*
 * Runs one of two jobs chosen by taskId: 0 stops location updates when settings exist and
 * background location is disabled, and any other value stores the device model, manufacturer and
 * brand in preferences. Both return null.
 */
package com.obrazo.sdk.utils;

import android.os.Build;

import com.obrazo.sdk.networking.beans.response.Settings;

import java.util.concurrent.Callable;

public final class ConditionalTask implements Callable {
    public final int taskId;

    public ConditionalTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final Object call() {
        if (taskId == 0) {
            Settings settings = SettingsManager.getInstance().getSettings();
            if (settings != null && !settings.backgroundLocationEnabled()) {
                TrackingHelper.getInstance().stopLocationUpdates();
            }
            return null;
        }
        PreferencesManager.getInstance().setDeviceInfo(Build.MODEL, Build.MANUFACTURER, Build.BRAND);
        return null;
    }
}
