// Stand-in for the User Messaging Platform UserMessagingPlatform (short name g): no consent form is ever required.
package com.google.android.ump;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.p0;

public final class g {
    private g() {
    }

    /**
     * loadAndShowConsentFormIfRequired: no form is required here, so the listener is told on the
     * main thread that the (never shown) form closed without an error.
     */
    public static void a(Activity activity, b_2.a_2 listener) {
        p0.a.post(() -> listener.a(null));
    }
}
