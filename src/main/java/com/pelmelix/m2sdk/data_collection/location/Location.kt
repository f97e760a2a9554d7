/*
 * LocationTracker only reads the providers' cached fixes and never requests updates.
 * LocationCollector returns null without fine-location permission or without any fix. It writes a
 * row only when the newest fix's time differs from that of the fix it last stored.
 */
package com.pelmelix.m2sdk.data_collection.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import com.pelmelix.m2sdk.business.models.M2Location
import com.pelmelix.m2sdk.business.repositories.LocationRepository
import com.pelmelix.m2sdk.core.SettingsStore

class LocationTracker(private val locationManager: LocationManager) {
    /** The newest last-known fix of the GPS and network providers. */
    fun lastLocation(): Location? = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        .mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }
}

/** The device's location when fine location is allowed; each new fix is stored. */
class LocationCollector(
    private val context: Context,
    private val locationManager: LocationTracker,
    private val locationRepository: LocationRepository,
    settingsStore: SettingsStore
) {
    private var last: M2Location? = null

    /**
     * Synchronized so that concurrent callers seeing the same new fix save it only once; the
     * second caller finds last already set.
     */
    @Synchronized
    fun collect(): M2Location? {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return null
        val fix = locationManager.lastLocation() ?: return null
        // On the first call last is null, so the comparison fails and the fix is saved.
        if (last?.timestamp == fix.time) return last
        return M2Location().apply {
            timestamp = fix.time
            latitude = fix.latitude
            longitude = fix.longitude
            accuracy = fix.accuracy
            provider = fix.provider
            isDataSharing = 1
            id = locationRepository.save(this)
            last = this
        }
    }
}

class LocationNetworkCollector
