// Short name for a merged Runnable; kind 4 is the User Messaging Platform's report to a dismiss listener when there is no consent information: closed, no error.
package com.obrazo.sdk.workers;

import com.google.android.ump.b_2;

public final class s0 implements Runnable {
    public final int kind;
    public final Object owner;

    public s0(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((b_2.a_2) owner).a(null);
        }
    }
}
