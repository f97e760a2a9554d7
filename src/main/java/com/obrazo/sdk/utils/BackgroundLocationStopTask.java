/*
 * Stops location updates when settings are loaded and background location is turned off; with no
 * settings yet it does nothing, and it always returns null.
 */
package com.obrazo.sdk.utils;

import com.obrazo.sdk.networking.beans.response.Settings;

import java.util.concurrent.Callable;

public final class BackgroundLocationStopTask implements Callable {
    @Override
    public final Object call() {
        Settings settings = SettingsManager.getInstance().getSettings();
        if (!(settings == null || settings.backgroundLocationEnabled())) {
            TrackingHelper.getInstance().stopLocationUpdates();
        }
        return null;
    }
}
