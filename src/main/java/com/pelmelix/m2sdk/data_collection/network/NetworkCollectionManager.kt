/*
 * Keeps one MnsiBuilder per subscription id and feeds it each callback's data. A signal-strength
 * or cell-info update, or any service state except out of service, then runs collect. collect
 * holds one mutex shared by all subscriptions, so only one measurement is built and saved at a
 * time. Out of service skips collect and stores a no-signal record with the current location
 * instead. A cell-location update only updates the builder.
 */
package com.pelmelix.m2sdk.data_collection.network

import android.content.Context
import android.telephony.CellInfo
import android.telephony.CellLocation
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.SubscriptionManager
import android.telephony.TelephonyDisplayInfo
import com.pelmelix.m2sdk.business.KoinServiceLocator
import com.pelmelix.m2sdk.business.models.MNSI
import com.pelmelix.m2sdk.business.repositories.LocationRepository
import com.pelmelix.m2sdk.business.repositories.MNSIRepository
import com.pelmelix.m2sdk.business.repositories.NoSignalMNSIRepository
import com.pelmelix.m2sdk.coroutines.CoroutineLauncher
import com.pelmelix.m2sdk.coroutines.MutexTask
import com.pelmelix.m2sdk.data_collection.WifiUsageTracker
import com.pelmelix.m2sdk.data_collection.location.LocationCollector
import com.pelmelix.m2sdk.data_collection.mnsi_builder_strategies.MnsiBuilder
import com.pelmelix.m2sdk.data_collection.mnsi_builder_strategies.MnsiBuilderStrategyFactory
import com.pelmelix.m2sdk.data_collection.network.cell_info.CellInfoCollector
import com.pelmelix.m2sdk.database.NoNetworkSignal
import com.pelmelix.m2sdk.speed_test.SpeedTestManager
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

/**
 * Receives each subscription's telephony updates and, one at a time, stores the serving cell's
 * MNSI (with the location and the mobile traffic since the last one), or a no-signal record.
 */
class NetworkCollectionManager internal constructor(
    private val context: Context,
    private val mnsiRepository: MNSIRepository,
    private val noNetworkMnsiRepository: NoSignalMNSIRepository,
    private val cellInfoCollector: CellInfoCollector = KoinServiceLocator.get(),
    private val locationRepository: LocationRepository = KoinServiceLocator.get(),
    private val locationCollector: LocationCollector = KoinServiceLocator.get(),
    private val wifiUsageTracker: WifiUsageTracker = KoinServiceLocator.get(),
    private val speedTestManager: SpeedTestManager = KoinServiceLocator.get(),
) {
    /**
     * Entries are never removed, so a builder lasts as long as this manager.
     */
    private val builders = ConcurrentHashMap<Int, MnsiBuilder>()
    /**
     * The MNSI last saved for each subscription, handed back to the cell info collector on the
     * next run.
     */
    private val lastMnsi = ConcurrentHashMap<Int, MNSI>()
    private val mutex = Mutex()

    private fun builder(subscriberId: Int) = builders.getOrPut(subscriberId) {
        // The slot index is looked up only once, when the subscription's builder is first made.
        MnsiBuilderStrategyFactory.create(context, subscriberId, SubscriptionManager.getSlotIndex(subscriberId))
    }

    fun onCellInfoReceived(subscriberId: Int, cellInfo: List<CellInfo>) {
        builder(subscriberId).apply {
            // handleCellInfo runs collect without storing its list, so this call must come first
            // for the new cells to be measured.
            cellInfos = cellInfo
            timestamp = System.currentTimeMillis()
        }
    }

    suspend fun handleCellInfo(subscriberId: Int, cellInfo: List<CellInfo>) = collect(subscriberId)

    suspend fun handleCellLocation(subscriberId: Int, location: CellLocation) {
        builder(subscriberId).cellLocation = location
    }

    /** The display (override network) type is not part of this version's MNSI. */
    suspend fun handleDisplayInfo(subscriberId: Int, info: TelephonyDisplayInfo) {}

    suspend fun handleServiceState(subscriberId: Int, state: ServiceState) {
        builder(subscriberId).serviceState = state
        // Every other state, including emergency-only and powered-off, goes to a normal collect.
        if (state.state != ServiceState.STATE_OUT_OF_SERVICE) return collect(subscriberId)
        // Without permission or a fix this is null, and the record then keeps null coordinates.
        val location = locationCollector.collect()
        noNetworkMnsiRepository.save(NoNetworkSignal().apply {
            timestamp = System.currentTimeMillis()
            this.subscriptionId = subscriberId
            serviceState = state.state
            latitude = location?.latitude
            longitude = location?.longitude
        })
    }

    suspend fun handleSignalStrength(subscriberId: Int, signalStrength: SignalStrength) {
        builder(subscriberId).signalStrength = signalStrength
        collect(subscriberId)
    }

    private suspend fun collect(subscriberId: Int) = coroutineScope {
        MutexTask(mutex, {
            // A null result saves nothing, skips collectPendingUsage and starts no speed test.
            val result = cellInfoCollector.collect(builder(subscriberId), locationCollector.collect(), lastMnsi[subscriberId])
            if (result != null) {
                val usage = wifiUsageTracker.collectPendingUsage()
                // Written after the collector has built the MNSI, so these fields always hold the
                // pending usage, whatever the collector put there.
                result.second.mobileTx = usage.tx
                result.second.mobileRx = usage.rx
                mnsiRepository.save(result.second)
                // Updated only after the save, so the next run compares against a measurement that
                // is already in the database.
                lastMnsi[subscriberId] = result.second
                // Launched in the launcher's own scope, so collect returns without waiting, and a
                // failing speed test does not reach this caller.
                CoroutineLauncher.launch { speedTestManager.start() }
            }
        }, null, "MNSI", null).execute(this)
    }
}
