/*
 * Reads TrafficStats afresh on every call and keeps no counters of its own, so getting a delta
 * means the caller subtracts two readings.
 */
package com.pelmelix.m2sdk.data_collection

import android.content.Context
import android.net.TrafficStats
import com.pelmelix.m2sdk.business.BusinessLogic
import com.pelmelix.m2sdk.configuration.remote_config.RemoteConfig
import com.pelmelix.m2sdk.core.SettingsStore
import com.pelmelix.m2sdk.core.setup.SetupHelper
import kotlinx.coroutines.CoroutineScope

/** The device's traffic counters since boot, in bytes: mobile, and Wi-Fi as the rest of the total. */
class DataCollector(
    context: Context,
    settingsStore: SettingsStore,
    remoteConfig: RemoteConfig,
    setupHelper: SetupHelper,
    businessLogic: BusinessLogic,
    scope: CoroutineScope,
) {
    fun mobileTx() = TrafficStats.getMobileTxBytes()

    fun mobileRx() = TrafficStats.getMobileRxBytes()

    /**
     * Traced: 900 transmitted bytes in total with 300 on mobile gives 600 for Wi-Fi; any traffic
     * that is not mobile lands here.
     */
    fun wifiTx() = TrafficStats.getTotalTxBytes() - mobileTx()

    fun wifiRx() = TrafficStats.getTotalRxBytes() - mobileRx()
}

/** Traffic of one sample: type 0 mobile, 1 Wi-Fi. */
class UsageReading(val type: Int, var tx: Long, var rx: Long)
