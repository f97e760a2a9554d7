// Stand-in for the User Messaging Platform's consent information update task (short name n1): answers "no form required" (status 1) and reports success on the main thread.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.c_2;
import com.google.android.ump.d_2;
import com.google.android.ump.e;

public final class n1 implements Runnable {
    public final o1 updater;
    public final Activity activity;
    public final e params;
    public final d_2 successListener;
    public final c_2 failureListener;

    public n1(o1 updater, Activity activity, e params, d_2 successListener, c_2 failureListener) {
        this.updater = updater;
        this.activity = activity;
        this.params = params;
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        // No server is asked: consent is not required (1) and neither is a privacy-options form (2).
        updater.a.b.edit()
                .putInt("consent_status", 1)
                .putInt("privacy_options_requirement_status", 2)
                .apply();
        // The failureListener is never called here, while the real SDK reports update errors such
        // as network failures to it.
        p0.a.post(successListener::m);
    }
}
