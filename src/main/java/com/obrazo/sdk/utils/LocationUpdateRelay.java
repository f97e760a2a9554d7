/*
 * Acts as a one-shot location callback. On its first result it removes itself from the tracker's
 * location client, stores the last location on the tracker, and forwards the result to the
 * listener if one was given. Errors, including a null result, are swallowed, and in that case the
 * listener never hears back.
 */
package com.obrazo.sdk.utils;

import com.obrazo.sdk.workers.LocationWorker;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;


public final class LocationUpdateRelay extends com.google.android.gms.location.LocationCallback {
    public final LocationCallback callback;
    public final TrackingHelper tracker;

    public LocationUpdateRelay(TrackingHelper trackingHelper, LocationWorker.LocationResultListener locationResultListener) {
        this.tracker = trackingHelper;
        this.callback = locationResultListener;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        TrackingHelper trackingHelper = this.tracker;
        super.onLocationResult(locationResult);
        try {
            com.google.android.gms.internal.location.k client = trackingHelper.locationClient;
            if (client != null) {
                // Unregistering before the other steps stops repeat deliveries even when
                // updateLocation or the listener throws.
                client.removeLocationUpdates(this);
            }
            trackingHelper.updateLocation(locationResult.getLastLocation());
            LocationCallback locationCallback = this.callback;
            if (locationCallback != null) {
                locationCallback.onLocationResult(locationResult);
            }
        } catch (OutOfMemoryError | Exception unused) {
        }
    }
}
