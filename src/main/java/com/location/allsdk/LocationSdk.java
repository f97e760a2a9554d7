package com.location.allsdk;

import android.content.Context;
import android.util.Log;

import com.obrazo.sdk.utils.ForegroundObserver;

/**
 * The app's switch for the embedded location SDKs. For now it logs the state;
 * starting and stopping the SDKs themselves comes later.
 */
public final class LocationSdk {
    private final Context context;
    private final PreferencesManager preferences;

    public LocationSdk(Context context) {
        this.context = context;
        this.preferences = new PreferencesManager(context);
    }

    /** Location is allowed: the SDKs may run. */
    public void initializeSdks() {
        Log.i("LocationSdk", "SDKs enabled");
        ForegroundObserver.start(context);
    }

    /** Location is not allowed: the SDKs must not run. */
    public void disableAllSdks() {
        Log.i("LocationSdk", "SDKs disabled");
        ForegroundObserver.stop();
    }

    /** The user confirmed switching location off: store it and disable the SDKs. */
    public void proceed() {
        preferences.setLocationOn(false);
        disableAllSdks();
    }
}
