// Stand-in for Microsoft Clarity (session recording): initialize records nothing and sends nothing.
package com.microsoft.clarity;

import android.content.Context;
import android.util.Log;

public final class Clarity {
    private Clarity() {
    }

    public static Boolean initialize(Context context, ClarityConfig config) {
        // Clarity itself starts recording; this only logs.
        Log.i("Clarity", "stand-in: session recording is off (project " + config.projectId + ")");
        return Boolean.TRUE;
    }
}
