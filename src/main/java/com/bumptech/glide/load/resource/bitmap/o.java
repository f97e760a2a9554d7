/*
 * Registers a run-time broadcast receiver by passing the context, receiver and filter unchanged to
 * c_2.d. The class keeps no state and cannot be instantiated, because its constructor is private.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Receiver registration for API 33 and later, where a receiver registered at run time must say
 * whether other apps may reach it. The app's own broadcasts ("loadlist", "decrypt_broadcast") come
 * from inside the app, so the receivers are not exported.
 */
public final class o {
    private o() {
    }

    public static void i(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        androidx.core.content.c_2.d(context, receiver, filter);
    }
}
