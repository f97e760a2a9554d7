// Short name used by the app for a ContextCompat.registerReceiver call with flags: a receiver for
// the app's own broadcasts, registered as not exported from API 33.
package androidx.work.impl.background.systemjob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public final class d_2 {
    private d_2() {
    }

    public static Intent j(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }
}
