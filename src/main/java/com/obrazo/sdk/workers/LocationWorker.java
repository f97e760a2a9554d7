package com.obrazo.sdk.workers;

import com.google.android.gms.location.LocationCallback;

/**
 * The location step of the measurements.
 */
public final class LocationWorker {
    /** Told of the location result that a one-shot location callback received. */
    public abstract static class LocationResultListener extends LocationCallback {
    }
}
