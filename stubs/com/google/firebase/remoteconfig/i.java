// Stand-in for Firebase Remote Config's component (short name i), reached only by a merged branch of com.obrazo.sdk.utils.TaskRunner; this app never makes one.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.e;
import com.google.firebase.remoteconfig.internal.l;

public class i {
    public Context b;
    public Object c, e_3, f;
    public com.google.firebase.e d;
    public com.google.firebase.inject.b_2 g;
    public String h;

    public e b(String name) {
        return new e();
    }

    public Object c(e fetchCache, l metadata) {
        return null;
    }

    public d_2 a(Object... parts) {
        return new d_2();
    }
}
