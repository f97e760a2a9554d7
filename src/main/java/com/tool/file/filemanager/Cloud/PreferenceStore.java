/*
 * Reads and writes single values of the default SharedPreferences, dispatching on type.
 * getPreference compares the given Class with the five boxed classes and casts the default to
 * match. setPreference checks the runtime class of the value instead. Both throw
 * IllegalArgumentException for any other type.
 */
package com.tool.file.filemanager.Cloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed access to single values in the default preferences: the value's class picks the getter
 * or setter (Boolean, String, Integer, Long, Float).
 */
public final class PreferenceStore {

    private PreferenceStore() {
    }

    public static Object getPreference(Context context, Class type, String key, Object defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The comparison is by identity, so primitive literals such as boolean.class fall through
        // to the exception. A default of the wrong type throws ClassCastException. A null default
        // for Boolean, Integer, Long or Float throws NullPointerException on unboxing.
        if (type == Boolean.class) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (type == String.class) {
            return prefs.getString(key, (String) defaultValue);
        } else if (type == Integer.class) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (type == Long.class) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (type == Float.class) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        throw new IllegalArgumentException("Unsupported preference type: " + type);
    }

    public static void setPreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            throw new IllegalArgumentException("Unsupported preference value: " + value);
        }
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getPreference already sees the new value.
        editor.apply();
    }
}
