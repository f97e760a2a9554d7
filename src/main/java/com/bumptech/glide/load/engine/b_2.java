/*
 * Runs one of two callbacks on the thread that executes it. Kind 1 starts the target observer's
 * measurements, and kind 2 calls a(null) on the target listener.
 */
package com.bumptech.glide.load.engine;

import com.google.android.ump.b_2.a_2;
import com.obrazo.sdk.utils.ForegroundObserver;

/**
 * Runnable picked by kind. Kind 1: the obrazo SDK's auto-start, which starts its measurements now.
 * Kind 2: the User Messaging Platform's report to the dismissed-form listener that no form had to be
 * shown.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((ForegroundObserver) target).startMeasurements();
        } else if (kind == 2) {
            ((a_2) target).a(null);
        }
    }
}
