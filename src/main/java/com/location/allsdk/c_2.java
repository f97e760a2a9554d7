package com.location.allsdk;

import android.app.Application;

/**
 * Shared state of the location SDK wrapper: the application and the user's location choice.
 */
public final class c_2 {
    public final Application a;
    public final PreferencesManager b;

    public c_2(Application application) {
        this.a = application;
        this.b = new PreferencesManager(application);
    }
}
