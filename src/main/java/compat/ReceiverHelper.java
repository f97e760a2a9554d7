/*
 * Wraps Context.registerReceiver so callers need not branch on the API level themselves.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers a receiver for broadcasts sent by the system (USB attach and detach; media mounted and
 * unmounted through androidx.work.impl.background.systemjob.c_2), which from API 33 must be
 * registered as exported.
 */
public final class ReceiverHelper {
    private ReceiverHelper() {
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            // The overload taking flags exists from API 33. Like the older call, it returns the
            // current sticky broadcast matching the filter, or null.
            return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }
}
