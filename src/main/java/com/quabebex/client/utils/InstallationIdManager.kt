package com.quabebex.client.utils

import android.content.Context
import android.content.SharedPreferences

import java.util.UUID

/**
 * Manages a stable installation ID for the app, persisted across app restarts
 * but rotated once per day.
 */
class InstallationIdManager(private val context: Context) {
    private val sharedPrefs by lazy {
        context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
    }

    companion object {
        private const val PREFS_FILE_NAME = "app_preferences"
        private const val INSTALLATION_ID_KEY = "installation_id"
        private const val INSTALLATION_ID_CREATE_TIME_KEY = "installation_id_create_time"
    }

    /**
     * Retrieves the installation ID, creating and persisting a new one if none exists
     * or if it was created on an earlier day (counted in whole days since the epoch).
     *
     * @return The installation ID as a String.
     */
    fun getInstallationId(): String {
        val now = System.currentTimeMillis()
        // A missing timestamp defaults to day 0, which any current day exceeds.
        val creationTime = sharedPrefs.getLong(INSTALLATION_ID_CREATE_TIME_KEY, 0L)
        // 86,400,000 fits in Int, and dividing a Long by it yields a whole-day Long.
        val oneDayMs = 24 * 60 * 60 * 1000 // ms in one day

        val currentCounter = now / oneDayMs      // number of full days elapsed
        val oldCounter      = creationTime / oneDayMs

        var installationId = sharedPrefs.getString(INSTALLATION_ID_KEY, null)

        // Rotation follows UTC epoch-day boundaries, not local midnight. An ID created at 23:59
        // UTC is replaced at 00:00 UTC. If the clock moves backward, the counter is lower and the
        // ID is kept.
        if (installationId == null || currentCounter > oldCounter) {
            // Generate a new installation ID and save it
            installationId = UUID.randomUUID().toString()

            // apply() persists in the background, so the new ID is returned before the write
            // completes.
            with(sharedPrefs.edit()) {
                putString(INSTALLATION_ID_KEY, installationId)
                putLong(INSTALLATION_ID_CREATE_TIME_KEY, now)
                apply()
            }
        }

        return installationId
    }
}
