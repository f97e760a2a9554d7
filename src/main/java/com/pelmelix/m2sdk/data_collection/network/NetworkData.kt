package com.pelmelix.m2sdk.data_collection.network

import android.content.Context
import android.os.Build
import android.telephony.CellInfo
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.TelephonyCallback
import androidx.annotation.RequiresApi
import com.pelmelix.m2sdk.coroutines.CoroutineLauncher

/** A listener of one subscription's telephony updates, registered by NetworkDataCollector. */
interface SubscriberCallbacks

/** API 31+ without READ_PHONE_STATE: only the updates that need no phone-state permission. */
@RequiresApi(Build.VERSION_CODES.S)
internal class Api31NetworkData(
    private val manager: NetworkCollectionManager,
    private val subscriberId: Int,
    context: Context
) : TelephonyCallback(), TelephonyCallback.ServiceStateListener, TelephonyCallback.SignalStrengthsListener, SubscriberCallbacks {
    override fun onServiceStateChanged(state: ServiceState) {
        CoroutineLauncher.launch { manager.handleServiceState(subscriberId, state) }
    }

    override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
        CoroutineLauncher.launch { manager.handleSignalStrength(subscriberId, signalStrength) }
    }
}

/** Before API 31: a PhoneStateListener (created on the main thread). */
@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
internal open class LegacyNetworkData(
    private val manager: NetworkCollectionManager,
    private val subscriberId: Int,
    context: Context
) : PhoneStateListener(), SubscriberCallbacks {
    override fun onCellInfoChanged(cellInfo: MutableList<CellInfo>?) {
        cellInfo ?: return
        manager.onCellInfoReceived(subscriberId, cellInfo)
        CoroutineLauncher.launch { manager.handleCellInfo(subscriberId, cellInfo) }
    }

    override fun onServiceStateChanged(state: ServiceState?) {
        state ?: return
        CoroutineLauncher.launch { manager.handleServiceState(subscriberId, state) }
    }

    override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
        signalStrength ?: return
        CoroutineLauncher.launch { manager.handleSignalStrength(subscriberId, signalStrength) }
    }
}

internal class Api30NetworkData(manager: NetworkCollectionManager, subscriberId: Int, context: Context) :
    LegacyNetworkData(manager, subscriberId, context)

class NetworkStateCollector(context: Context, vararg unused: Any)
