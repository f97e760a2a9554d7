// Short name used by the app for a ContextCompat.registerReceiver call with flags: a receiver for
// the app's own broadcasts, registered as not exported from API 33.
package androidx.work.impl.background.systemjob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class d_2 {
    private d_2() {
    }

    public static Intent j(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return androidx.core.content.c_2.d(context, receiver, filter);
    }
}
