/*
 * Keeps the location wrapper's process-wide references in static fields, while each instance holds
 * only the application it was constructed with.
 */
package com.location.allsdk;

import android.app.Application;

/**
 * The location SDK wrapper's entry, made at app start. The statics hold the application, the
 * shared state (c_2) and the data key from the app's resources (R.string.mone_data_key).
 */
public final class b_2 {
    public static Application app;
    public static c_2 state;
    public static String dataKey;

    public final Application application;

    public b_2(Application application) {
        this.application = application;
    }
}
