package com.pelmelix.m2sdk.utils

import android.os.Build
import android.telephony.CellIdentity
import android.telephony.CellIdentityGsm
import android.telephony.CellIdentityLte
import android.telephony.CellInfo
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.ServiceState
import com.pelmelix.m2sdk.business.models.MNSI
import com.pelmelix.m2sdk.data_collection.mnsi_builder_strategies.MnsiBuilder
import com.pelmelix.m2sdk.data_collection.network.cell_info.CellInfoType
import com.pelmelix.m2sdk.logger.M2SDKLogger

/** Reading cell infos and service states for the technology strategies. */
object NetworkUtils {
    fun getLogger() = M2SDKLogger.getLogger("NetworkUtils")

    /** The cell of that technology, the registered (serving) one first. */
    fun findCellInfo(cellInfos: List<CellInfo>?, type: CellInfoType): CellInfo? =
        cellInfos?.filter { CellInfoType.of(it) == type }?.let { cells -> cells.firstOrNull { it.isRegistered } ?: cells.firstOrNull() }

    fun getCellInfoByType(cellInfos: List<CellInfo>?, type: CellInfoType) = findCellInfo(cellInfos, type)

    /** False when the service state registers cells of another kind than this identity's. */
    fun isValidCellIdentity(serviceState: ServiceState?, identityName: String): Boolean {
        if (serviceState == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return true
        val registered = serviceState.networkRegistrationInfoList.mapNotNull { it.cellIdentity?.javaClass?.simpleName }
        return registered.isEmpty() || identityName in registered
    }

    fun isServiceStateCompatible(serviceState: ServiceState?, identityName: String) = isValidCellIdentity(serviceState, identityName)

    fun getCellTowerTimestamp(builder: MnsiBuilder): Long =
        builder.cellInfos?.firstOrNull { it.isRegistered }?.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.R }?.timestampMillis
            ?: builder.timestamp

    fun getCelltowerTimestamp(builder: MnsiBuilder) = getCellTowerTimestamp(builder)

    fun hasMccMnc(mccMnc: Pair<String?, String?>?) = mccMnc?.first?.toIntOrNull() != null && mccMnc.second?.toIntOrNull() != null

    fun isValidMccMnc(mccMnc: Pair<String?, String?>?) = hasMccMnc(mccMnc)

    /** MCC and MNC of the registered operator, e.g. "310260" gives ("310", "260"). */
    fun getOperatorMccMnc(serviceState: ServiceState?): Pair<String?, String?>? =
        serviceState?.operatorNumeric?.takeIf { it.length > 3 }?.let { MccExtractor(it)() to MncExtractor(it)() }

    fun getMccMnc(cellInfo: CellInfo?): Pair<String?, String?> = when (cellInfo) {
        is CellInfoGsm -> cellInfo.cellIdentity.mccString to cellInfo.cellIdentity.mncString
        is CellInfoLte -> cellInfo.cellIdentity.mccString to cellInfo.cellIdentity.mncString
        else -> null to null
    }

    /** Whether the cell info describes the same cell (cell id) as the identity. */
    fun isCellInfoCiMatch(cellInfo: CellInfo?, identity: CellIdentity) = when (cellInfo) {
        is CellInfoGsm -> (identity as? CellIdentityGsm)?.cid == cellInfo.cellIdentity.cid
        is CellInfoLte -> (identity as? CellIdentityLte)?.ci == cellInfo.cellIdentity.ci
        else -> false
    }

    fun getLteBand(identity: CellIdentityLte): Int? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) identity.bands.firstOrNull() else null

    fun getLteBandwidth(identity: CellIdentityLte): Int? = identity.bandwidth.takeIf { it != CellInfo.UNAVAILABLE }

    @JvmName("applyCellInfoTo")
    fun MNSI.applyCellInfo(cellInfo: CellInfo): MNSI = apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) cellConnectionStatus = cellInfo.cellConnectionStatus
    }

    /** The connection status of the registered cell of the list. */
    fun MNSI.applyCellInfo(cellInfos: List<CellInfo>?, serviceState: ServiceState?): MNSI = apply {
        cellInfos?.firstOrNull { it.isRegistered }?.let { applyCellInfo(it) }
    }

    fun applyCellInfo(mnsi: MNSI, cellInfo: CellInfo) = mnsi.applyCellInfo(cellInfo)

    fun applyCellInfoFields(mnsi: MNSI, cellInfos: List<CellInfo>?, serviceState: ServiceState?) = mnsi.applyCellInfo(cellInfos, serviceState)
}
