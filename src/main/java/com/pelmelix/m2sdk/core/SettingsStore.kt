package com.pelmelix.m2sdk.core

import android.content.SharedPreferences

/**
 * Writes SDK settings to the given shared preferences.
 */
class SettingsStore(val preferences: SharedPreferences) {

    /**
     * Stores [value] under the key of [setting], using the preference type that matches the value.
     * Doubles are stored as floats, lists as a comma-separated string and anything else as its string form.
     */
    internal fun writeSetting(setting: Setting, value: Any) {
        // Each branch opens its own editor and applies asynchronously. A list such as listOf(1, 2)
        // is stored as "1, 2", and a Double such as 0.1 loses precision as a Float.
        when (value) {
            is Boolean -> preferences.edit().putBoolean(setting.key, value).apply()
            is Int -> preferences.edit().putInt(setting.key, value).apply()
            is List<*> -> preferences.edit().putString(setting.key, value.joinToString()).apply()
            is Float -> preferences.edit().putFloat(setting.key, value).apply()
            is Long -> preferences.edit().putLong(setting.key, value).apply()
            is Double -> preferences.edit().putFloat(setting.key, value.toFloat()).apply()
            else -> preferences.edit().putString(setting.key, value.toString()).apply()
        }
    }
}
