// Stand-in for the User Messaging Platform's main-thread helper (short name p0): a = main-thread handler, a() = assert main thread.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

public final class p0 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    private p0() {
    }

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main UI thread.");
        }
    }
}
