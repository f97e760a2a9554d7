// Short name for a merged Runnable; kind 1 is the User Messaging Platform's follow-up after a privacy-options form was shown (drops it so a fresh one is loaded).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.internal.consent_sdk.t;

public final class u0 implements Runnable {
    public final int kind;
    public final Object owner;

    public u0(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((t) owner).d.set(null);
        }
    }
}
