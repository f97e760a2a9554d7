package com.quavidor.io.tracker.provider;

import android.content.Context;
import android.util.Log;

import androidx.core.content.c_2;

import java.util.HashMap;

public abstract class InfoProvider {

    public HashMap<String, String> info;
    public Context context;

    /**
     * True only for result 0. A result of -1 also logs which permission is missing.
     */
    public final boolean hasPermission(String permission) {
        int result = c_2.a(this.context, permission);
        if (result == -1) {
            Log.w("Tracker", "Missing Permission: ".concat(permission));
        }

        return (result == 0);
    }

    /**
     * Fills and returns the shared info map.
     */
    public abstract HashMap<String, String> collect();
}
