/*
 * Checks once per instance, when the first activity is created, whether location use is allowed.
 * If it is, it starts the SDKs through a new LocationSdk built on that activity. The started flag
 * makes later activities, including recreated ones, skip the check.
 */
package com.location.allsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Activity lifecycle callbacks of the location SDK wrapper (registered by AppConfig): at the first
 * screen of each start, the SDKs run again if the user allowed location before.
 */
public final class a_2 implements Application.ActivityLifecycleCallbacks {
    public final b_2 sdk;
    private boolean started;

    public a_2(b_2 sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!started) {
            // Set before the check, so a refused check is not retried on later screens.
            started = true;
            if (b_2.state.preferences.isLocationAllowed()) {
                // The activity itself is passed, because LocationSdk casts its context to Activity
                // when it starts the SDKs.
                new LocationSdk(activity).initializeSdks();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d("LocationSdk", "resumed " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
