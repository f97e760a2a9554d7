// Stand-in for the User Messaging Platform's internal consent store: the preferences that hold "consent_status" (field b).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentStore {
    /** Holds "consent_status" (0 unknown, 1 not required, 2 required, 3 obtained). */
    public final SharedPreferences b;

    public ConsentStore(Context context) {
        b = context.getSharedPreferences("ump_consent_stand_in", Context.MODE_PRIVATE);
    }
}
