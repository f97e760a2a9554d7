// Stand-in for Firebase Remote Config's metadata store (short name l) over its preferences.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class l {
    public final SharedPreferences a;

    public l(SharedPreferences preferences) {
        a = preferences;
    }
}
