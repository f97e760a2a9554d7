package com.pelmelix.m2sdk.data_collection.network.cell_info

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.SubscriptionManager
import com.pelmelix.m2sdk.business.BusinessLogic
import com.pelmelix.m2sdk.business.models.M2Location
import com.pelmelix.m2sdk.business.models.MNSI
import com.pelmelix.m2sdk.configuration.remote_config.RemoteConfig
import com.pelmelix.m2sdk.core.SettingsStore
import com.pelmelix.m2sdk.core.setup.SetupHelper
import com.pelmelix.m2sdk.data_collection.mnsi_builder_strategies.MnsiBuilder
import com.pelmelix.m2sdk.data_collection.network.cell_info.technology_strategies.*
import com.pelmelix.m2sdk.logger.CrashCollector

enum class CellInfoType {
    GSM, LTE;

    companion object {
        fun of(cellInfo: CellInfo?) = when (cellInfo) {
            is CellInfoGsm -> GSM
            is CellInfoLte -> LTE
            else -> null
        }
    }
}

object SubscriptionInfoReader {
    class Subscription(val id: Int, val slot: Int)

    /** The active SIM subscriptions; none without READ_PHONE_STATE. */
    fun getSubscriptions(context: Context): List<Subscription> {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return emptyList()
        val manager = context.getSystemService(SubscriptionManager::class.java) ?: return emptyList()
        return manager.activeSubscriptionInfoList.orEmpty().map { Subscription(it.subscriptionId, it.simSlotIndex) }
    }
}

/** Builds the serving cell's MNSI with the strategy for its technology and this API level. */
class CellInfoCollector internal constructor(
    context: Context,
    cdma: CellInfoStrategyCdma,
    gsm: CellInfoStrategyGsm,
    gsmMin29: CellInfoStrategyGsmMin29,
    lte: CellInfoStrategyLte,
    lteMin26: CellInfoStrategyLteMin26,
    nr: CellInfoStrategyNr,
    tdscdma: CellInfoStrategyTdscdma,
    wcdma: CellInfoStrategyWcdma,
    default: CellInfoStrategyDefault,
    settingsStore: SettingsStore,
    remoteConfig: RemoteConfig,
    setupHelper: SetupHelper,
    businessLogic: BusinessLogic,
    crashCollector: CrashCollector,
) {
    private val strategies = listOf(gsmMin29, gsm, lte, lteMin26, cdma, nr, tdscdma, wcdma, default)

    fun collect(builder: MnsiBuilder, location: M2Location?, lastMnsi: MNSI?): Pair<Int, MNSI>? {
        val type = CellInfoType.of(builder.cellInfos?.firstOrNull { it.isRegistered }) ?: return null
        return strategies.firstOrNull { it.getCellInfoType() == type && it.isSupportedApiLevel(Build.VERSION.SDK_INT) }
            ?.buildFromSignalAndIdentity(builder, location, null, lastMnsi)
    }
}
