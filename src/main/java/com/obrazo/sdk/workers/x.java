package com.obrazo.sdk.workers;

import android.app.Application;
import android.util.Log;

/**
 * Merged runnable. Kind 4 is posted by AppConfig.scheduleWorker(context, timing) to ask the embedded
 * SDK for a metrics run at the given timing; the SDK's workers are joined to the app in their own
 * issue, so until then the request is only logged.
 */
public final class x implements Runnable {
    public final Application a;
    public final int b;
    public final String c;

    public x(Application app, int kind, String timing) {
        a = app;
        b = kind;
        c = timing;
    }

    @Override
    public void run() {
        if (b == 4) {
            Log.i("x", "worker requested for " + a.getPackageName() + " at " + c);
        }
    }
}
