/*
 * Each field is volatile, so a collecting thread sees the newest value a callback wrote without
 * any locking. The many getters are aliases over those same fields. networkInfoSnapshot works
 * differently: on every read it asks a TelephonyManager bound to the subscription and returns a
 * fresh MNSI holding only network fields. Both subclasses add nothing to the base.
 */
package com.pelmelix.m2sdk.data_collection.mnsi_builder_strategies

import android.content.Context
import android.telephony.CellInfo
import android.telephony.CellLocation
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.pelmelix.m2sdk.business.models.MNSI
import com.pelmelix.m2sdk.utils.MccExtractor
import com.pelmelix.m2sdk.utils.MncExtractor
import com.pelmelix.m2sdk.utils.NetworkOperatorSupplier

/** What the telephony callbacks last told about one subscription, from which a strategy builds its MNSI. */
open class MnsiBuilder(val context: Context, val receivingSubId: Int, val receivingSlotIndex: Int) {
    @Volatile var cellInfos: List<CellInfo>? = null
    @Volatile var serviceState: ServiceState? = null
    @Volatile var signalStrength: SignalStrength? = null
    @Volatile var cellLocation: CellLocation? = null
    /**
     * Set at construction; NetworkCollectionManager renews it only when a new cell list arrives.
     */
    @Volatile var timestamp = System.currentTimeMillis()

    val cellInfoList get() = cellInfos
    val cellInfoSource get() = cellInfos
    val serviceStateField get() = serviceState
    val currentServiceState get() = serviceState
    val currentSignalStrength get() = signalStrength
    val subscriberId get() = receivingSubId
    /**
     * Null for an id that SubscriptionManager rejects, such as INVALID_SUBSCRIPTION_ID; otherwise
     * the id itself.
     */
    val subscription get() = receivingSubId.takeIf { SubscriptionManager.isValidSubscriptionId(it) }

    /** The subscription's network as its TelephonyManager reports it now. */
    val networkInfoSnapshot: MNSI?
        get() {
            // A missing telephony service gives null rather than an empty MNSI.
            val telephony = context.getSystemService(TelephonyManager::class.java)?.createForSubscriptionId(receivingSubId) ?: return null
            val operator = NetworkOperatorSupplier(telephony)()
            return MNSI().apply {
                roaming = telephony.isNetworkRoaming
                stateData = telephony.dataState
                simState = telephony.simState
                phoneType = telephony.phoneType
                networkOperatorName = telephony.networkOperatorName
                networkCountryIso = telephony.networkCountryIso
                // An operator string of three characters or fewer leaves MCC and MNC null, as does
                // any part that toIntOrNull cannot parse.
                if (operator.length > 3) {
                    networkMcc = MccExtractor(operator)().toIntOrNull()
                    networkMnc = MncExtractor(operator)().toIntOrNull()
                }
            }
        }

    /** The snapshot's network fields hold only with a ready SIM. */
    val isRoamingKnown get() = networkInfoSnapshot?.simState == TelephonyManager.SIM_STATE_READY

    fun shouldIncludeNetworkInfo() = isRoamingKnown

    /**
     * Any type but PHONE_TYPE_NONE passes; isValidPhoneType is the same check.
     */
    fun isPhoneTypeAllowed(phoneType: Int) = phoneType != TelephonyManager.PHONE_TYPE_NONE

    fun isValidPhoneType(phoneType: Int) = isPhoneTypeAllowed(phoneType)
}

class PreApi30MnsiBuilder(context: Context, receivingSubId: Int, receivingSlotIndex: Int) : MnsiBuilder(context, receivingSubId, receivingSlotIndex)

class Api30MnsiBuilder(context: Context, receivingSubId: Int, receivingSlotIndex: Int) : MnsiBuilder(context, receivingSubId, receivingSlotIndex)
