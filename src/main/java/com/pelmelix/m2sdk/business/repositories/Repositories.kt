/*
 * Each repository turns save into its DAO's insert and returns whatever that insert returns. For
 * locations this matters: LocationCollector takes the value of save as the new fix's id.
 */
package com.pelmelix.m2sdk.business.repositories

import android.content.Context
import com.pelmelix.m2sdk.business.models.M2Location
import com.pelmelix.m2sdk.business.models.MNSI
import com.pelmelix.m2sdk.core.SettingsStore
import com.pelmelix.m2sdk.database.NoNetworkSignal
import com.pelmelix.m2sdk.database.WifiConnectivity
import com.pelmelix.m2sdk.database.daos.CrashDao
import com.pelmelix.m2sdk.database.daos.LocationDao
import com.pelmelix.m2sdk.database.daos.MNSIDao
import com.pelmelix.m2sdk.database.daos.NDTDao
import com.pelmelix.m2sdk.database.daos.NoSignalMNSIDao
import com.pelmelix.m2sdk.database.daos.WifiDao

// The modules of di/modules build these with more arguments than this version uses (unused).

class LocationRepository(private val dao: LocationDao, context: Context, vararg unused: Any) {
    var testing = false

    fun save(location: M2Location) = dao.insert(location)
}

class MNSIRepository(private val dao: MNSIDao, context: Context, vararg unused: Any) {
    var testing = false

    /**
     * NetworkCollectionManager calls this once per built measurement, after it has written the
     * mobile traffic fields.
     */
    fun save(mnsi: MNSI) = dao.insert(mnsi)
}

class NoSignalMNSIRepository(private val dao: NoSignalMNSIDao, vararg unused: Any) {
    var testing = false

    /**
     * NetworkCollectionManager saves here instead of an MNSI when a subscription reports being out
     * of service.
     */
    fun save(record: NoNetworkSignal) = dao.insert(record)
}

class WifiRepository(private val dao: WifiDao, vararg unused: Any) {
    var testing = false

    fun save(record: WifiConnectivity) = dao.insert(record)
}

class NDTRepository(dao: NDTDao) {
    var testing = false
}

class DeviceRepository(context: Context, settingsStore: SettingsStore) {
    var testing = false
}

class ApiKeyRepository(settingsStore: SettingsStore) {
    var testing = false
}

class CrashRepository(dao: CrashDao)
