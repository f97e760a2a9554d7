package com.pelmelix.m2sdk.speed_test.legacy

import android.content.Context
import com.pelmelix.m2sdk.business.repositories.MNSIRepository
import com.pelmelix.m2sdk.business.repositories.NDTRepository
import com.pelmelix.m2sdk.data_collection.location.LocationTracker
import com.pelmelix.m2sdk.speed_test.SpeedTestNDTApiClient

/** Speed tests run at most once a day. */
class ThroughputConfigUtil(private val context: Context) {
    constructor(
        ndtRepository: NDTRepository,
        mnsiRepository: MNSIRepository,
        speedTestNDTApiClient: SpeedTestNDTApiClient,
        locationTracker: LocationTracker,
        context: Context
    ) : this(context)

    /** True, and the day's test taken, when the last test is a day old or more. */
    @Synchronized
    fun claimTest(now: Long = System.currentTimeMillis()): Boolean {
        val preferences = context.getSharedPreferences("sdk-settings", Context.MODE_PRIVATE)
        if (now - preferences.getLong("last_speed_test", 0) < 86_400_000L) return false
        preferences.edit().putLong("last_speed_test", now).apply()
        return true
    }
}
