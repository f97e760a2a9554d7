// Stand-in for the User Messaging Platform's per-app component holder (short name z): a(context) gives the shared one, b() = consent information, c() = form provider.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class z {
    private static z instance;

    private final j1 info;
    private final t forms;

    private z(Context context) {
        ConsentStore store = new ConsentStore(context);
        forms = new t();
        info = new j1(store, new o1(store), forms);
    }

    public static synchronized z a(Context context) {
        if (instance == null) {
            instance = new z(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** The ConsentInformation. */
    public j1 b() {
        return info;
    }

    /** The consent form provider. */
    public t c() {
        return forms;
    }
}
