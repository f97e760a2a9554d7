package com.obrazo.sdk.utils;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;
import com.obrazo.sdk.database.ConnectionType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's location for the measurements: the last known fix at once, then one fresh fix on
 * the measuring thread's looper.
 */
public final class TrackingHelper {
    private static final TrackingHelper INSTANCE = new TrackingHelper();

    public com.google.android.gms.internal.location.k locationClient;
    public volatile Location lastLocation;
    private final List<Looper> loopers = new CopyOnWriteArrayList<>();

    public static TrackingHelper getInstance() {
        return INSTANCE;
    }

    public ConnectionType getConnectionType(Context context) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) return ConnectionType.NONE;
        return network.getType() == ConnectivityManager.TYPE_WIFI ? ConnectionType.WIFI : ConnectionType.CELLULAR;
    }

    public synchronized void startTracking(Context context) {
        if (locationClient == null) locationClient = new com.google.android.gms.internal.location.k(context.getApplicationContext());
        if (Looper.myLooper() != null) loopers.add(Looper.myLooper());
        PreferencesManager.getInstance().put("trackingEnabled", true);
        locationClient.getLastLocation().addOnSuccessListener(Runnable::run, new CallbackDelegate(this));
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000).build();
        locationClient.checkLocationSettings()
                .addOnSuccessListener(Runnable::run, new ChainedCallback(this, null, request))
                .addOnFailureListener(Runnable::run, new ServiceCallbackAdapter(null));
    }

    /** Ends location updates and the measuring threads' loops. */
    public synchronized void stopLocationUpdates() {
        if (locationClient != null) locationClient.removeAllLocationUpdates();
        locationClient = null;
        for (Looper looper : loopers) looper.quitSafely();
        loopers.clear();
        PreferencesManager.getInstance().put("trackingEnabled", false);
    }

    public void handleLocation(Location location) {
        updateLocation(location);
    }

    public void updateLocation(Location location) {
        if (location != null) lastLocation = location;
    }
}
