/*
 * Builds MNSI records from LTE cell data for API levels 26 through 28, as a CellInfoStrategy
 * subclass. buildLteMnsi picks an LTE cell identity and a signal strength, then passes them in
 * order through buildSignal, populateLteFields, NetworkUtils.applyCellInfoFields, applyLocation
 * and finalizeMnsi. The identity comes from the registered network entry in the service state on
 * SDK 30 and up, or from the builder's cell info list otherwise. The signal comes from that list
 * or from the builder's SignalStrength. Each finished record is also stored as the primary cell
 * MNSI in the shared SDKState, and checkRfLte with hasRequiredLteValues checks that the LTE fields
 * are filled.
 */
package com.pelmelix.m2sdk.data_collection.network.cell_info.technology_strategies

import android.content.Context
import android.os.Build
import android.telephony.CellIdentity
import android.telephony.CellIdentityLte
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrength
import android.telephony.CellSignalStrengthLte
import android.telephony.SignalStrength
import android.telephony.a_2

import com.pelmelix.m2sdk.business.models.CELLINFO_TYPE
import com.pelmelix.m2sdk.business.models.M2Location
import com.pelmelix.m2sdk.business.models.MNSI
import com.pelmelix.m2sdk.business.models.PermissionHelper
import com.pelmelix.m2sdk.data_collection.mnsi_builder_strategies.MnsiBuilder
import com.pelmelix.m2sdk.data_collection.network.cell_info.CellInfoType
import com.pelmelix.m2sdk.external.SDKState
import com.pelmelix.m2sdk.logger.M2SDKLogger
import com.pelmelix.m2sdk.testing.business.ValidationResult
import com.pelmelix.m2sdk.utils.NetworkUtils

/**
 * Strategy for collecting data from LTE cell info that requires min API 26
 *
 * Inherits from CellInfoStrategy
 *
 * Min API level: 26
 * Max API level: 28
 *
 * @property context Android application context
 */
internal open class CellInfoStrategyLteMin26(context: Context)
    : CellInfoStrategy(context) {

    override fun isApiLevelSupported(
        apiLevel: Int
    ): Boolean {
        // The half-open range admits 26, 27 and 28 only, so 29 returns false.
        return apiLevel in  26..< 29
    }

    override fun getCellType(): CellInfoType {
        return CellInfoType.LTE
    }

    override fun buildLteMnsi(
        builder: MnsiBuilder,
        location: M2Location?,
        ntnBuilder: MnsiBuilder?,
        lastMNSI: MNSI?
    ): Pair<Int, MNSI>? {

        val logger = M2SDKLogger.getLogger("MNSI")
        logger.d("MNSI_BUILDER", a_2.d(builder.subscriberId, " Use CellInfoStrategyLteMin26 Subscriber "))
        // Without a subscription the method returns null before reading any cell data.
        if (builder.subscription == null){
            return null
        }

        // Retrieve good CellIdentityLte object
        val cellInfo = NetworkUtils.getCellInfoByType(builder.cellInfoList, CellInfoType.LTE)
        var cellIdentityLte: CellIdentityLte? = null
        val serviceState = builder.serviceState

        // On SDK 30 and up, the identity comes only from the first registered
        // NetworkRegistrationInfo that has a cell identity. If that identity is not LTE, the as?
        // cast leaves it null, and the cell info list is not consulted.
        if (serviceState != null && Build.VERSION.SDK_INT >= 30) {
            val networkRegistrationInfo = serviceState.networkRegistrationInfoList.firstOrNull {
                it.isRegistered && it.cellIdentity != null
            }
            cellIdentityLte = networkRegistrationInfo?.cellIdentity as? CellIdentityLte
        }
        else if (cellInfo != null) {
        // Each branch casts the entry's identity to CellIdentityLte. Only CellInfoLte yields it
        // without a cast.
        cellIdentityLte = when (cellInfo) {
            is CellInfoCdma -> cellInfo.cellIdentity as CellIdentityLte
            is CellInfoGsm -> cellInfo.cellIdentity as CellIdentityLte
            is CellInfoLte -> cellInfo.cellIdentity
            else -> when {
                (Build.VERSION.SDK_INT >= 29 && cellInfo is CellInfoNr) -> cellInfo.cellIdentity as CellIdentityLte
                (Build.VERSION.SDK_INT >= 29 && cellInfo is CellInfoTdscdma) -> cellInfo.cellIdentity as CellIdentityLte
                cellInfo is CellInfoWcdma -> cellInfo.cellIdentity as CellIdentityLte
                else -> null
            }
        }
        // An identity taken from the cell info list is kept only if
        // NetworkUtils.isServiceStateCompatible accepts its class name against the service state.
        // This check runs only in this else branch.
        if (cellIdentityLte != null && // Is CI in servicestate
                !NetworkUtils.isServiceStateCompatible(serviceState, cellIdentityLte.javaClass.simpleName)
        ) {
            cellIdentityLte = null
        }
    }
    // Has CellInfo SignalStrength & CellIdentity
    val cellInfos = builder.cellInfoList
    // This is the candidate signal from the cell info list. A null or empty list leaves it null,
    // so the builder's SignalStrength becomes the only remaining source.
    var signalStrength: CellSignalStrengthLte? = null
    if (cellInfos != null && !cellInfos.isEmpty()) {
        // This makes the same call with the same arguments as the lookup for cellInfo above.
        val signalCellInfo = NetworkUtils.getCellInfoByType(builder.cellInfoList, CellInfoType.LTE)
        signalStrength = when (signalCellInfo) {
            is CellInfoCdma -> signalCellInfo.cellSignalStrength as CellSignalStrengthLte
            is CellInfoGsm -> signalCellInfo.cellSignalStrength as CellSignalStrengthLte
            is CellInfoLte -> signalCellInfo.cellSignalStrength
            else -> when {
                (Build.VERSION.SDK_INT >= 29 && signalCellInfo is CellInfoNr) -> signalCellInfo.cellSignalStrength as CellSignalStrengthLte
                (Build.VERSION.SDK_INT >= 29 && signalCellInfo is CellInfoTdscdma) -> signalCellInfo.cellSignalStrength as CellSignalStrengthLte
                signalCellInfo is CellInfoWcdma -> signalCellInfo.cellSignalStrength as CellSignalStrengthLte
                else -> null
            }
        }
        // The CellInfo signal strength is only usable if its CI matches the registered cell identity
        if (Build.VERSION.SDK_INT >= 30 && signalStrength != null) {
            // On SDK 30 and up, a list signal is discarded when no identity was found or when
            // isCellInfoCiMatch finds that its entry does not match the identity.
            if (cellIdentityLte == null || !NetworkUtils.isCellInfoCiMatch(signalCellInfo, cellIdentityLte)) {
                NetworkUtils.getLogger().d("MNSI_BUILDER",
                    "NetworkUtils getSignalStrength isCellInfoCiMatch NO MATCH cannot use CellInfo for SignalStrength")
                signalStrength = null
            }
        }
    }

    var cellSignalStrengthLte: CellSignalStrength? = null

    // From SDK 29, the first CellSignalStrengthLte in the builder's SignalStrength is a second
    // candidate. It stays null when ss is null or holds no LTE entry.
    if (Build.VERSION.SDK_INT >=29) {
        var ss: SignalStrength? = builder.signalStrength
        var cellSignalStrength = ss?.cellSignalStrengths
        cellSignalStrengthLte = ss?.let {
            cellSignalStrength?.firstOrNull {
                it is CellSignalStrengthLte
            }
        }
    }
    // resolveSignalValues receives both candidates plus ntnBuilder. It returns the timestamp and
    // the signal used from here on.
    val (timestamp, cellSignalStrengthLte2) = resolveSignalValues(
        signalStrength, cellSignalStrengthLte ,builder, ntnBuilder
    )
    // Both an identity and a resolved signal are required; otherwise the method falls through and
    // returns null.
    if((cellIdentityLte!= null) && (cellSignalStrengthLte2 != null)) {

        var mnsi = buildSignal(builder, timestamp, cellSignalStrengthLte2)
        // The resolved signal is typed CellSignalStrength, so it is cast to the LTE subtype that
        // populateLteFields expects.
        mnsi = mnsi.populateLteFields(cellSignalStrengthLte2 as CellSignalStrengthLte, cellIdentityLte, builder)
        mnsi = NetworkUtils.applyCellInfoFields(mnsi, builder.cellInfoList, builder.serviceState)
        mnsi = applyLocation(mnsi, location)
        mnsi = finalizeMnsi(mnsi)
        mnsi.cellInfoType = CELLINFO_TYPE.LTE

        // The record is stored in SDKState before the saveability check, so it is updated even
        // when null is returned below.
        SDKState.getInstance().primaryCellMNSI = mnsi

        logger.d("MNSI_BUILDER", "CellInfoStrategyLteMin26 has CI and SS")
        logger.d("MNSI_BUILDER", "CellInfoStrategyLteMin26 " +
                "${mnsi}")

        if (mnsi.isSaveable()) {
            // The result is 1 when isSameCell matches the previous record and 2 otherwise. A
            // record that is not saveable returns null instead.
            val result = if (mnsi.isSameCell(lastMNSI)) 1 else 2
            logger.d("MNSI_BUILDER", a_2.d(result, "CellInfoStrategyLteMin26 HAS_MIN_VALUES canBeSaved= "))
            return Pair(result, mnsi)
        }
    } //Has Signal Strength
    return null
}

    /**
     * Converts the LTE cell signal strength and cell identity to an MNSI object
     *
     * @receiver MNSI object
     * @param signalStrength CellSignalStrengthLte object
     * @param cellIdentityLte CellIdentityLte object
     * @param builder MNSI builder
     *
     * @return MNSI object that was passed in but updated with the LTE cell signal strength and identity
     */
fun MNSI.populateLteFields(
    signalStrength: CellSignalStrengthLte,
    cellIdentityLte: CellIdentityLte,
    builder: MnsiBuilder
): MNSI {
    // apply writes onto the receiver, and the same object is returned, so callers reassigning mnsi
    // keep a single instance.
    this.apply {
        // common
        lteAsu = signalStrength.asuLevel
        asu = lteAsu
        rsrp = signalStrength.rsrp
        rsrq = signalStrength.rsrq
        level = signalStrength.level
        // A level of 0 is replaced by the builder's currentSignalStrength level. It stays 0 when
        // that value is null.
        if (level == 0) {
            level = builder.currentSignalStrength?.level ?: 0
        }
        // Nullable
        lteRssnr = signalStrength.rssnr
        lteCqi = signalStrength.cqi

        lteRsrp = signalStrength.rsrp
        lteRsrq = signalStrength.rsrq
        dbm = signalStrength.dbm
        lteDbm = signalStrength.dbm
        lteSignalStrength = signalStrength.dbm

        // Timing advance is kept only within 0..1828. For example, 2000 or -1 stores null.
        lteTimingAdvance= if ((signalStrength.timingAdvance in 0..1828) ) signalStrength.timingAdvance else null

        celltowerInfoTimestamp = NetworkUtils.getCelltowerTimestamp(builder)

        // CellIdentity
        lteBand = NetworkUtils.getLteBand(cellIdentityLte)
        lteEarfcn = cellIdentityLte.earfcn
        lteCi = cellIdentityLte.ci
        ltePci = cellIdentityLte.pci
        lteTac = cellIdentityLte.tac

        // The generic cid and lac fields reuse the LTE ci and tac values.
        cid = cellIdentityLte.ci
        lac = cellIdentityLte.tac

        lteBandwidth = NetworkUtils.getLteBandwidth(cellIdentityLte)

        cellIdentifier = "$lteCi"
    }
    // This is integer division by -10. For example, a dbm of 1000 gives -100, which lies inside
    // -140..-40, so on a samsung device it replaces lteDbm and lteRsrp. A dbm of -95 gives 9,
    // which is outside the range and leaves the values unchanged.
    val sdBm = signalStrength.dbm / -10
    if (Build.MANUFACTURER == "samsung" && (sdBm >= -140 && sdBm <= -40)) {
        this.lteDbm = sdBm
        this.lteRsrp = sdBm
        if (Build.VERSION.SDK_INT >= 26) {
            // rsrq gets the same division, so 110 becomes -11, while rssnr is copied unscaled.
            this.lteRsrq = signalStrength.rsrq / -10
            this.lteRssnr = signalStrength.rssnr
        }

        // The generic fields are resynced so they match the rescaled LTE values.
        this.lteSignalStrength = this.lteDbm
        this.rsrp = this.lteRsrp
        this.rsrq = this.lteRsrq
        this.dbm = this.lteDbm
    }
    return this
}

/**
 * On failure this adds RF_LTE and clears passed. On success the result is left as it was, so
 * earlier failures persist.
 */
override fun ValidationResult.checkRfLte(mnsi: MNSI): ValidationResult {
    if (!mnsi.hasRequiredLteValues()) {
        failedChecks.add("RF_LTE")
        passed = false
    }

    return this
}
    /**
     * lteRssnr is checked with two extra false flags handled by isValidValue. The (lteDbm ?: 0) <
     * 0 term rejects a null or non-negative dbm.
     */
    override fun MNSI.hasRequiredLteValues(): Boolean {
        return isValidValue(lteRsrp)  &&
                isValidValue(lteRsrq) &&
                isValidValue(lteRssnr, false, false) &&
                isValidValue(lteDbm) &&
                (lteDbm ?: 0) < 0 &&
                isValidValue(lteCi)
    }

    /**
     * Use service state/network info and populates the MNSI's network info fields
     *
     * @receiver MNSI object
     * @param builder MNSI builder
     *
     * @return [MNSI] instance with populated network info
     */
    override fun MNSI.populateNetworkInfo(
        builder:  MnsiBuilder): MNSI {
        // Snapshot operator and SIM fields are copied only when shouldIncludeNetworkInfo allows
        // it. phoneType below is copied whenever isValidPhoneType accepts it.
        if(builder.shouldIncludeNetworkInfo()){
            builder.networkInfoSnapshot?.let {
                this.apply {
                    roaming = it.roaming
                    stateData = it.stateData
                    simState = it.simState
                    networkMcc = it.networkMcc
                    networkMnc = it.networkMnc
                    networkOperatorName = it.networkOperatorName
                    networkCountryIso = it.networkCountryIso
                }
            }
        }

        builder.networkInfoSnapshot?.let {
            if (builder.isValidPhoneType(it.phoneType)) {
                this.phoneType = it.phoneType
            }
        }
        // Service state values override the snapshot: roaming always, and the operator name only
        // when the permission result is 0, which is PERMISSION_GRANTED.
        if (builder.currentServiceState != null) {
            this.apply {
                roaming = builder.currentServiceState!!.roaming
                // Only add the operator name when fine location permission is granted
                val permissionResult = try {
                    // If this call throws a RuntimeException, PermissionHelper.checkPermission
                    // supplies the result instead.
                    context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION")
                } catch (e: RuntimeException) {
                    PermissionHelper.checkPermission(context.packageManager,
                        "getPackageManager(...)", context, "android.permission.ACCESS_FINE_LOCATION")
                }
                (permissionResult == 0).let{
                    if( it ){
                        networkOperatorName = builder.currentServiceState!!.operatorAlphaLong
                    }
                }

            }
        }

        // MCC and MNC from the LTE cell info entry override both earlier sources whenever
        // isValidMccMnc accepts the pair.
        val mccMncPair = NetworkUtils.getMccMnc(NetworkUtils.getCellInfoByType(builder.cellInfos, CellInfoType.LTE))
        if (NetworkUtils.isValidMccMnc(mccMncPair)) {
            this.networkMcc = mccMncPair.first!!.toInt()
            this.networkMnc = mccMncPair.second!!.toInt()
        }
        return this

    }

    /**
     * Builds a record from one given CellInfo rather than the builder's lists. This path has no
     * service state check, no location, no finalizeMnsi step and no SDKState update.
     */
    override fun buildFromCellInfo(builder: MnsiBuilder,
                                   cellInfo: CellInfo): MNSI?{
        val cellIdentityLte: CellIdentityLte? = when (cellInfo) {
            is CellInfoCdma -> cellInfo.cellIdentity as CellIdentityLte
            is CellInfoGsm -> cellInfo.cellIdentity as CellIdentityLte
            is CellInfoLte -> cellInfo.cellIdentity
            else -> when {
                (Build.VERSION.SDK_INT >= 29 && cellInfo is CellInfoNr) -> cellInfo.cellIdentity as CellIdentityLte
                (Build.VERSION.SDK_INT >= 29 && cellInfo is CellInfoTdscdma) -> cellInfo.cellIdentity as CellIdentityLte
                cellInfo is CellInfoWcdma -> cellInfo.cellIdentity as CellIdentityLte
                else -> null
            }
        }


        val cellSignalStrengthLte = when (cellInfo) {
            is CellInfoCdma -> cellInfo.cellSignalStrength as CellSignalStrengthLte
            is CellInfoGsm -> cellInfo.cellSignalStrength as CellSignalStrengthLte
            is CellInfoLte -> cellInfo.cellSignalStrength
            else -> when {
                (Build.VERSION.SDK_INT >= 29 && cellInfo is CellInfoNr) -> cellInfo.cellSignalStrength as CellSignalStrengthLte
                (Build.VERSION.SDK_INT >= 29 && cellInfo is CellInfoTdscdma) -> cellInfo.cellSignalStrength as CellSignalStrengthLte
                cellInfo is CellInfoWcdma -> cellInfo.cellSignalStrength as CellSignalStrengthLte
                else -> null
           }
        }

        if (cellIdentityLte != null && cellSignalStrengthLte != null) {
            // The timestamp is the current wall clock time rather than one from
            // resolveSignalValues.
            val timestamp =  System.currentTimeMillis()

            var mnsi = buildSignal(builder, timestamp, cellSignalStrengthLte)
            mnsi = mnsi.populateLteFields(cellSignalStrengthLte, cellIdentityLte, builder)
            mnsi = NetworkUtils.applyCellInfo(mnsi, cellInfo)

           // Connection status is copied only from Android P (API 28) onward.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mnsi.cellConnectionStatus = cellInfo.cellConnectionStatus
            }
            mnsi.cellInfoType = CELLINFO_TYPE.LTE

            return mnsi

        }
        return null
    }
}
