/*
 * Relays the telephony updates of a single subscription to a manager, tagging each with the
 * subscriber id it was built with. Cell info is the only update that first reaches the manager
 * synchronously on the callback thread and is then handled again in a launched coroutine. Every
 * other update goes to the manager only through a coroutine, so its handling may run after the
 * callback has returned.
 */
package com.pelmelix.m2sdk.data_collection.network

import android.content.Context
import android.telephony.CellInfo
import android.telephony.CellLocation
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import com.pelmelix.m2sdk.coroutines.CoroutineLauncher
import com.pelmelix.m2sdk.logger.M2SDKLogger

/**
 * [TelephonyCallback] implementation for API 31 and above that listens to changes of one subscription.
 *
 * Each implemented listener interface forwards its update, together with the subscriber id,
 * to the [NetworkCollectionManager].
 */
@Suppress("DEPRECATION")
internal class TelephonyCallbackMin31(
    private val manager: NetworkCollectionManager,
    private val subscriberId: Int,
    context: Context
): TelephonyCallback(),
    TelephonyCallback.CellInfoListener,
    TelephonyCallback.CellLocationListener,
    TelephonyCallback.ServiceStateListener,
    TelephonyCallback.SignalStrengthsListener,
    TelephonyCallback.DisplayInfoListener, SubscriberCallbacks {

    /**
     * Logger obtained under the "MNSI" name; every callback below logs to it with the
     * "MNSI_BUILDER" tag.
     */
    private val logger = M2SDKLogger.getLogger("MNSI")

    override fun onCellInfoChanged(cellInfo: MutableList<CellInfo>) {
        logger.d("MNSI_BUILDER","TelephonyCallbackMin31 onCellInfoChanged Subscriber $subscriberId")

        // This call finishes before the coroutine is launched, so the manager receives the list
        // here before handleCellInfo can run.
        manager.onCellInfoReceived(subscriberId, cellInfo)

        // The same list instance goes to the coroutine, so this callback returns without waiting
        // for handleCellInfo.
        CoroutineLauncher.launch { manager.handleCellInfo(subscriberId, cellInfo) }
    }

    override fun onCellLocationChanged(location: CellLocation) {
        logger.d("MNSI_BUILDER", "TelephonyCallbackMin31 onCellLocationChanged Subscriber $subscriberId")

        // Unlike cell info, location has no synchronous step and only reaches the manager inside
        // the coroutine.
        CoroutineLauncher.launch { manager.handleCellLocation(subscriberId,  location) }
    }

    override fun onDisplayInfoChanged(info: TelephonyDisplayInfo) {
        logger.d("MNSI_BUILDER","TelephonyCallbackMin31 onDisplayInfoChanged Subscriber $subscriberId")

        CoroutineLauncher.launch { manager.handleDisplayInfo(subscriberId, info) }
    }

    override fun onServiceStateChanged(state: ServiceState) {
        logger.d("MNSI_BUILDER","TelephonyCallbackMin31 onServiceStateChanged Subscriber $subscriberId")

        CoroutineLauncher.launch { manager.handleServiceState(subscriberId, state) }
    }

    override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
        // Only this log message also prints the signal strength's string form.
        logger.d("MNSI_BUILDER", "TelephonyCallbackMin31 onSignalStrengthsChanged Subscriber $subscriberId $signalStrength")

        CoroutineLauncher.launch { manager.handleSignalStrength(subscriberId, signalStrength) }
    }

}
