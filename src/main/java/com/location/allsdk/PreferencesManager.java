/*
 * Reads and writes the user's location choice in the private location_sdk preferences.
 * isLocationAllowed needs both the stored switch and a granted fine-location permission, so either
 * one alone gives false.
 */
package com.location.allsdk;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * The user's location choice, kept in the "location_sdk" preferences: whether location use is
 * switched on, and whether the app's system settings were opened to grant it.
 */
public final class PreferencesManager {
    private final Context context;
    private final SharedPreferences prefs;

    public PreferencesManager(Context context) {
        // The application context lasts as long as the process, so keeping it does not hold on to
        // an activity passed in.
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("location_sdk", Context.MODE_PRIVATE);
    }

    public void setLocationOn(boolean on) {
        // apply() writes to disk in the background, but a read through the same preferences right
        // after already sees the new value.
        prefs.edit().putBoolean("location_on", on).apply();
    }

    public boolean isLocationOn() {
        // Defaults to false, so a fresh install counts as off until setLocationOn(true) is called.
        return prefs.getBoolean("location_on", false);
    }

    /** Switched on and the fine location permission granted. */
    public boolean isLocationAllowed() {
        return isLocationOn()
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The device's address as the IP-location service last saw it. */
    public void setIpAddress(String ip) {
        prefs.edit().putString("ip_address", ip).apply();
    }

    public void setSettingsOpened(boolean opened) {
        prefs.edit().putBoolean("settings_opened", opened).apply();
    }
}
