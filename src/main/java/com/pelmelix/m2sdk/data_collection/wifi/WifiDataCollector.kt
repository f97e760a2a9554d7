package com.pelmelix.m2sdk.data_collection.wifi

import android.content.Context
import android.net.wifi.WifiManager
import com.pelmelix.m2sdk.business.repositories.WifiRepository
import com.pelmelix.m2sdk.data_collection.WifiUsageTracker
import com.pelmelix.m2sdk.database.WifiConnectivity

/** Stores the current Wi-Fi connection with the Wi-Fi traffic since the previous sample. */
class WifiDataCollector internal constructor(
    private val context: Context,
    private val wifiRepository: WifiRepository,
    private val wifiUsageTracker: WifiUsageTracker,
    vararg unused: Any
) {
    @Suppress("DEPRECATION")
    @Synchronized
    fun collect() {
        wifiUsageTracker.recordUsageSample()
        val info = context.getSystemService(WifiManager::class.java)?.connectionInfo ?: return
        if (info.networkId == -1) return
        val usage = wifiUsageTracker.usageRecords.toList()
        wifiUsageTracker.usageRecords.clear()
        wifiRepository.save(WifiConnectivity().apply {
            timestamp = System.currentTimeMillis()
            ssid = info.ssid
            bssid = info.bssid
            rssi = info.rssi
            frequency = info.frequency
            linkSpeed = info.linkSpeed
            tx = usage.sumOf { it.tx }
            rx = usage.sumOf { it.rx }
            isDataSharing = 1
        })
    }
}

class WifiScanCollector(context: Context, vararg unused: Any)
