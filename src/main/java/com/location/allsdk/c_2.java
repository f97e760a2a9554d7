/*
 * Creates a PreferencesManager from the given application, so both are made together and read
 * through one object.
 */
package com.location.allsdk;

import android.app.Application;

/**
 * Shared state of the location SDK wrapper: the application and the user's location choice.
 */
public final class c_2 {
    public final Application application;
    public final PreferencesManager preferences;

    public c_2(Application application) {
        this.application = application;
        this.preferences = new PreferencesManager(application);
    }
}
