// Stand-in for Google Play services' fused location client (short name k), whose service this host lacks: it hands on to Android's LocationManager; i is the location API, which this host lacks (null).
package com.google.android.gms.internal.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class k {
    public static Object i;
    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new ConcurrentHashMap<>();

    public k(Context context) {
        manager = context.getSystemService(LocationManager.class);
    }

    /** The newest last known fix of the enabled providers (null without one). */
    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /** Succeeds when a location provider is on. */
    public Task<com.google.android.gms.location.k> checkLocationSettings() {
        // Any enabled provider counts as satisfied, and failure is a plain IllegalStateException,
        // not the ApiException that the real settings check returns.
        return manager.getProviders(true).isEmpty()
                ? Tasks.forException(new IllegalStateException("location is off"))
                : Tasks.forResult(new com.google.android.gms.location.k());
    }

    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        listeners.put(callback, listener);
        for (String provider : manager.getProviders(true)) {
            // Only the request's interval is used, with no minimum distance; its priority and
            // other settings are ignored, unlike the fused provider.
            manager.requestLocationUpdates(provider, request.getIntervalMillis(), 0f, listener, looper);
        }
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) manager.removeUpdates(listener);
    }

    /** Ends every request of this client. */
    public void removeAllLocationUpdates() {
        for (LocationCallback callback : listeners.keySet()) removeLocationUpdates(callback);
    }
}
