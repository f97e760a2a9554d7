package com.location.allsdk;

import android.content.Context;
import android.util.Log;

/**
 * The app's switch for the embedded location SDKs. For now it logs the state;
 * starting and stopping the SDKs themselves comes later.
 */
public final class LocationSdk {
    private final PreferencesManager preferences;

    public LocationSdk(Context context) {
        this.preferences = new PreferencesManager(context);
    }

    /** Location is allowed: the SDKs may run. */
    public void initializeSdks() {
        Log.i("LocationSdk", "SDKs enabled");
    }

    /** Location is not allowed: the SDKs must not run. */
    public void disableAllSdks() {
        Log.i("LocationSdk", "SDKs disabled");
    }

    /** The user confirmed switching location off: store it and disable the SDKs. */
    public void proceed() {
        preferences.setLocationOn(false);
        disableAllSdks();
    }
}
