// Short name for a merged Runnable; kind 4 is the User Messaging Platform's report to a dismiss listener when there is no consent information: closed, no error.
package com.obrazo.sdk.workers;

import com.google.android.ump.b_2;

public final class s0 implements Runnable {
    public final int a;
    public final Object b;

    public s0(int kind, Object owner) {
        a = kind;
        b = owner;
    }

    @Override
    public void run() {
        if (a == 4) {
            ((b_2.a_2) b).a(null);
        }
    }
}
