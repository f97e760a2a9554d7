package com.pelmelix.m2sdk.utils

import android.content.Context

/**
 * Clear the stored device ID from preferences.
 */
fun clearDeviceId(context: Context?) {
    // A null context makes this a no-op.
    if (context == null) return

    val sharedPref = context.getSharedPreferences("ServerIds", Context.MODE_PRIVATE)
    // apply() writes to disk asynchronously, but the removal shows in memory at once.
    sharedPref.edit()
        .remove("device_id")
        .apply()
}

/**
 * Clear the stored device GUID from preferences.
 */
fun clearDeviceGuid(context: Context?) {
    if (context == null) return

    val sharedPref = context.getSharedPreferences("com.pelmelix.m2appinsight.sdk.vo.deviceinfo", Context.MODE_PRIVATE)
    sharedPref.edit()
        .remove("deviceGuid")
        .apply()
}
