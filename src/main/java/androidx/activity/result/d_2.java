/*
 * Writes one boolean preference through apply(), so the call returns before the value reaches
 * disk.
 */
package androidx.activity.result;

import android.content.SharedPreferences;

/**
 * Preference helper of the app: stores one flag.
 */
public final class d_2 {
    private d_2() {
    }

    public static void l(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
