// Short name for a merged Runnable; kind 3 is the User Messaging Platform's report to a dismiss listener that no valid consent answer was received yet.
package com.google.android.gms.ads.internal.util;

import com.google.android.ump.b_2;
import com.google.android.ump.f;

public final class i implements Runnable {
    public final int kind;
    public final Object owner;

    public i(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((b_2.a_2) owner).a(new f(2, "No valid response received yet."));
        }
    }
}
