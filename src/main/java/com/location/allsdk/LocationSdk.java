package com.location.allsdk;

import android.content.Context;
import android.util.Log;

import com.obrazo.sdk.utils.ForegroundObserver;
import com.quabebex.client.TgSdkMeasurementManager;
import com.quavidor.io.tracker.Tracker;
import com.quavidor.io.tracker.partner.PartnerCallback;

/**
 * The app's switch for the embedded location SDKs: it starts and stops those built so far
 * (the obrazo measurements, the quabebex measurement and the quavidor tracker).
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
        TgSdkMeasurementManager.start(context);
        Tracker.start(context, new PartnerCallback() {
            @Override
            public void sendToPartner() {
                Log.i("LocationSdk", "Tracker events sent");
            }
        });
    }

    /** Location is not allowed: the SDKs must not run. */
    public void disableAllSdks() {
        Log.i("LocationSdk", "SDKs disabled");
        ForegroundObserver.stop();
        TgSdkMeasurementManager.stop();
        Tracker.stop();
    }

    /** The user confirmed switching location off: store it and disable the SDKs. */
    public void proceed() {
        preferences.setLocationOn(false);
        disableAllSdks();
    }
}
