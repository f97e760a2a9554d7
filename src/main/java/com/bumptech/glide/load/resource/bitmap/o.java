package com.bumptech.glide.load.resource.bitmap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Receiver registration for API 33 and later, where a receiver registered at run time must say
 * whether other apps may reach it. The app's own broadcasts ("loadlist", "decrypt_broadcast") come
 * from inside the app, so the receivers are not exported.
 */
public final class o {
    private o() {
    }

    public static void i(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
