package com.pelmelix.m2sdk.data_collection.network

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import com.pelmelix.m2sdk.coroutines.BlockCoroutine
import com.pelmelix.m2sdk.data_collection.factory.SubscriptionServiceFactory
import com.pelmelix.m2sdk.data_collection.wifi.WifiDataCollector
import com.pelmelix.m2sdk.data_transmission.DataTransmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the collection: registers each subscription's telephony listener and, every 15 minutes,
 * samples the Wi-Fi and sends what is stored.
 */
class NetworkDataCollector(
    private val context: Context,
    private val subscriptionServiceFactory: SubscriptionServiceFactory,
    private val wifiDataCollector: WifiDataCollector,
    private val job: Job,
    private val dataTransmitter: DataTransmitter
) {
    private val handler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<Pair<TelephonyManager, Any>>()
    private val cycle = object : Runnable {
        override fun run() {
            CoroutineScope(job + Dispatchers.IO).launch {
                BlockCoroutine {
                    wifiDataCollector.collect()
                    dataTransmitter.transmit()
                }.execute(this)
            }
            handler.postDelayed(this, 15 * 60_000L)
        }
    }

    fun start() {
        handler.post {
            val managers = subscriptionServiceFactory.createTelephonyManagers()
            subscriptionServiceFactory.createNetworkDataSources().forEach { (id, source) ->
                val telephony = managers[id] ?: return@forEach
                listeners += telephony to source
                @Suppress("DEPRECATION")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && source is TelephonyCallback) {
                    telephony.registerTelephonyCallback(context.mainExecutor, source)
                } else {
                    telephony.listen(source as PhoneStateListener, LISTENED)
                }
            }
            cycle.run()
        }
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
        @Suppress("DEPRECATION")
        listeners.forEach { (telephony, source) ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && source is TelephonyCallback) telephony.unregisterTelephonyCallback(source)
            else telephony.listen(source as PhoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
        listeners.clear()
        job.cancel()
    }

    @Suppress("DEPRECATION")
    private companion object {
        const val LISTENED = PhoneStateListener.LISTEN_CELL_INFO or PhoneStateListener.LISTEN_SERVICE_STATE or
            PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
    }
}
