// Short name used by the app for a ContextCompat.registerReceiver call with flags: a receiver for
// system broadcasts (media mounted and unmounted), registered as exported from API 33.
package androidx.work.impl.background.systemjob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class c_2 {
    private c_2() {
    }

    public static Intent o(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return compat.ReceiverHelper.registerReceiver(context, receiver, filter);
    }
}
