// Stand-in for OneSignal's bundle helper (short name j): b(bundle) = the "is_restoring" flag of a notification bundle.
package com.onesignal;

import android.os.PersistableBundle;

public final class j {
    public static boolean b(PersistableBundle bundle) {
        return bundle.getBoolean("is_restoring", false);
    }
}
