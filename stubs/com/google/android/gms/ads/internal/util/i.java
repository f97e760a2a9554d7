// Short name for a merged Runnable; kind 3 is the User Messaging Platform's report to a dismiss listener that no valid consent answer was received yet.
package com.google.android.gms.ads.internal.util;

import com.google.android.ump.b_2;
import com.google.android.ump.f;

public final class i implements Runnable {
    public final int a;
    public final Object b;

    public i(int kind, Object owner) {
        a = kind;
        b = owner;
    }

    @Override
    public void run() {
        if (a == 3) {
            ((b_2.a_2) b).a(new f(2, "No valid response received yet."));
        }
    }
}
