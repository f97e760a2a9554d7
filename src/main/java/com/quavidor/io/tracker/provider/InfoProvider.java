/*
 * Base for providers that write device details into the info map using context, so both fields
 * must be set before collect runs. hasPermission gives subclasses a single check that also logs
 * denials.
 */
package com.quavidor.io.tracker.provider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.c_2;

import java.util.HashMap;

public abstract class InfoProvider {

    public HashMap<String, String> info;
    public Context context;

    /**
     * True only when the permission is granted; a denied one is also logged.
     */
    public final boolean hasPermission(String permission) {
        int result = c_2.a(this.context, permission);
        if (result == PackageManager.PERMISSION_DENIED) {
            Log.w("Tracker", "Missing Permission: ".concat(permission));
        }

        return (result == PackageManager.PERMISSION_GRANTED);
    }

    public abstract HashMap<String, String> collect();
}
