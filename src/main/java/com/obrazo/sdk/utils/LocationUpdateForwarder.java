/*
 * Handles one location result and then unregisters itself. It removes itself from the tracker's
 * location client, hands the last location to the tracker, and passes the full result on to the
 * listener if there is one. Any exception, including one from a null result, is swallowed and
 * leaves the listener uncalled.
 */
package com.obrazo.sdk.utils;

import com.obrazo.sdk.workers.LocationWorker;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;


public final class LocationUpdateForwarder extends LocationCallback {
    public final LocationCallback callback;
    public final TrackingHelper tracker;

    public LocationUpdateForwarder(TrackingHelper trackingHelper, LocationWorker.LocationResultListener locationResultListener) {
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
                // Removal comes first, so no further results arrive even if the later steps fail.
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
