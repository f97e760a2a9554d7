/*
 * Starts and stops a set of bundled measurement SDKs together, and stores the device's IP address
 * from a remote lookup. initializeSdks starts each SDK in turn and then enqueues the lookup.
 * onLocation and onFailure are the IpLocationCallback methods that receive the lookup's outcome.
 * disableAllSdks stops the same set, and proceed records the user's choice to switch location off
 * before calling it.
 */
package com.location.allsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.s;

import com.location.allsdk.locationIntelligence.models.IpLocationInfo;
import com.location.allsdk.locationIntelligence.network.IpLocationApi;
import com.location.allsdk.locationIntelligence.utils.IpLocationCallback;
import com.obrazo.sdk.utils.ForegroundObserver;
import com.pelmelix.m2sdk.external.M2SDK;
import com.quabebex.client.TgSdkMeasurementManager;
import com.quavidor.io.tracker.Tracker;
import com.quavidor.io.tracker.partner.PartnerCallback;

import io.bravovia.BravoVia;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's switch for the embedded location SDKs: it starts and stops those built so far
 * (the obrazo measurements, the quabebex measurement, the quavidor tracker, the bravovia recorder and the pelmelix M2SDK), and asks for the
 * device's IP location, whose answer it keeps.
 */
public final class LocationSdk implements IpLocationCallback {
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
        BravoVia.start(context, b_2.dataKey);
        // The context must be an Activity here; a LocationSdk built from any other Context throws
        // at this cast.
        M2SDK.start((Activity) context);
        // The lookup is enqueued last, after every SDK has been started.
        requestIpLocation();
    }

    /** Location is not allowed: the SDKs must not run. */
    public void disableAllSdks() {
        Log.i("LocationSdk", "SDKs disabled");
        ForegroundObserver.stop();
        TgSdkMeasurementManager.stop();
        Tracker.stop();
        BravoVia.stop();
        M2SDK.stop();
    }

    private void requestIpLocation() {
        // The allsdk.iplocation.url system property can replace the lookup's base URL; the default
        // applies otherwise.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("allsdk.iplocation.url", "https://ip.location.example/"))
                .addConverterFactory(GsonConverterFactory.create()).build();
        ((Call) retrofit.create(IpLocationApi.class).getIpLocation()).enqueue(new s(6, this));
    }

    @Override
    public void onLocation(IpLocationInfo info) {
        // A null answer stores null, which SharedPreferences.Editor.putString treats as removing
        // the saved address.
        preferences.setIpAddress(info == null ? null : info.ip);
    }

    @Override
    public void onFailure() {
        Log.w("LocationSdk", "IP location service not reached");
    }

    /** The user confirmed switching location off: store it and disable the SDKs. */
    public void proceed() {
        // The choice is saved before the SDKs stop, so it is already recorded if a stop call
        // throws.
        preferences.setLocationOn(false);
        disableAllSdks();
    }
}
