package com.pelmelix.m2sdk.network;

import android.util.Log;

/**
 * Log output of the SDK's HTTP logging interceptor.
 */
public final class d_2 {
    private d_2() {
    }

    public static void log(String message) {
        Log.d("M2SdkNetwork", message);
    }
}
