// Stand-in for a User Messaging Platform runnable (short name b_2): kind 2 tells the dismissed-form listener that no form had to be shown.
package com.bumptech.glide.load.engine;

import com.google.android.ump.b_2.a_2;

public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((a_2) target).a(null);
        }
    }
}
