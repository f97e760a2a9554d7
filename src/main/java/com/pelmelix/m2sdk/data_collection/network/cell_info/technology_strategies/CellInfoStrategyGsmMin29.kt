/*
 * Turns Android GSM radio data into an MNSI record for devices on API level 29 or higher.
 * buildFromSignalAndIdentity picks a GSM cell identity and a GSM signal strength from the
 * builder's service state, cell info list and SignalStrength. It fills the record through
 * buildMnsi and fillGsmFields, adds cell info and location, stores the result as the primary cell
 * in SDKState and scores it for saving. buildFromCellInfo makes the same record from one given
 * CellInfo, without the registration checks. fillNetworkDetails and recordRfGsmFailure then add
 * operator data and check signal quality on a finished record.
 */
package com.pelmelix.m2sdk.data_collection.network.cell_info.technology_strategies

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.CellIdentity
import android.telephony.CellIdentityGsm
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrengthGsm
import android.telephony.gsm.GsmCellLocation

import com.pelmelix.m2sdk.business.models.CELLINFO_TYPE
import com.pelmelix.m2sdk.business.models.M2Location
import com.pelmelix.m2sdk.business.models.MNSI
import com.pelmelix.m2sdk.data_collection.mnsi_builder_strategies.MnsiBuilder
import com.pelmelix.m2sdk.data_collection.network.cell_info.CellInfoType
import com.pelmelix.m2sdk.external.SDKState
import com.pelmelix.m2sdk.logger.M2SDKLogger
import com.pelmelix.m2sdk.testing.business.ValidationResult
import com.pelmelix.m2sdk.utils.NetworkUtils
import com.pelmelix.m2sdk.utils.NetworkUtils.applyCellInfo

import kotlin.w

internal class CellInfoStrategyGsmMin29(context: Context) : CellInfoStrategy(context) {

    override fun getCellInfoType(): CellInfoType = CellInfoType.GSM

    /**
     * Accepts API level 29 and every level above it, so a level of 28 is rejected.
     */
    override fun isSupportedApiLevel(apiLevel: Int): Boolean = apiLevel >= 29

    override fun isValidGsmSignal(mnsi: MNSI): Boolean {
        // A usable signal needs a negative dbm or gsmDbm that also passes isValidValue, for
        // example dbm = -85. A reading of 0 or a positive value fails even if it passes
        // isValidValue.
        val hasCombinedSignal = (isValidValue(mnsi.dbm, 3) && mnsi.dbm != null && mnsi.dbm!! < 0) ||
                (isValidValue(mnsi.gsmDbm, 3) && mnsi.gsmDbm != null && mnsi.gsmDbm!! < 0)
        val hasAsuLevel = isValidValue(mnsi.asu, 3) || isValidValue(mnsi.gsmAsu, 3)
        val isLevelValid = isValidValue(mnsi.level, 3)
        // A cid of -1 is rejected outright, so a record with a good signal but cid = -1 still
        // fails the whole check.
        val isCidValid = isValidValue(mnsi.cid, 3) && mnsi.cid != null && mnsi.cid != -1

        return hasCombinedSignal && hasAsuLevel && isLevelValid && isCidValid
    }

    /**
     * Returns null when there is no snapshot, no GSM signal, no GSM identity, or when hasMinValues
     * rejects the built record. Otherwise it returns 1 with the record when canBeSaved accepts it
     * against the incoming mnsi, and 2 when it does not.
     */
    override fun buildFromSignalAndIdentity(
        mnsiBuilder: MnsiBuilder,
        m2Location: M2Location?,
        locationBuilder: MnsiBuilder?,
        mnsi: MNSI?
    ): Pair<Int, MNSI>? {
        val logger = M2SDKLogger.getLogger("MNSI")
        logger.d("MNSI_BUILDER", "${mnsiBuilder.subscriberId} Use CellInfoStrategyGsmMin29 Subscriber ")
        // The snapshot is only checked for presence here; a builder without one produces nothing.
        val snapshot = mnsiBuilder.networkInfoSnapshot ?: return null

        val cellInfo = NetworkUtils.findCellInfo(mnsiBuilder.cellInfos, CellInfoType.GSM)
        val serviceState = mnsiBuilder.serviceState

        // On API 30 and above with a service state, the identity comes from the first registration
        // entry that is registered and has a cell identity. If that identity is not a
        // CellIdentityGsm, the safe cast makes it null, and the method later returns null.
        val cellIdentityFromSSorCellInfo = if (serviceState != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            var identity: CellIdentity? = null
            val cellIdentityList = serviceState.networkRegistrationInfoList

            val networkInfoList = cellIdentityList.firstOrNull {
                it.isRegistered && it.cellIdentity != null
            }
            identity = networkInfoList?.cellIdentity
            identity as? CellIdentityGsm

        } else {
            // Collect the latest data in this cellInfo instance
            var identity: CellIdentityGsm? = null

            // Without a usable service state path, the identity is taken from the GSM entry that
            // findCellInfo picks from the builder's cell info list.
            if (cellInfo != null) {
                identity = when {
                    cellInfo is CellInfoGsm -> cellInfo.cellIdentity
                    cellInfo is CellInfoWcdma -> cellInfo.cellIdentity
                    cellInfo is CellInfoLte -> cellInfo.cellIdentity
                    cellInfo is CellInfoCdma -> cellInfo.cellIdentity
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo is CellInfoTdscdma -> cellInfo.cellIdentity
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo is CellInfoNr -> cellInfo.cellIdentity
                    else -> null
                } as CellIdentityGsm?
            }
            if (identity != null) {
                // The identity is dropped when isValidCellIdentity, given the service state and
                // the identity's class name, rejects it.
                if (!NetworkUtils.isValidCellIdentity(serviceState, identity.javaClass.simpleName)) {
                    identity = null
                }
            }
            identity
        }

        // The signal from the cell info list is looked up again here, independently of the
        // identity branch above, and is null when the list is null or empty.
        val cellInfoStrength = if (!mnsiBuilder.cellInfos.isNullOrEmpty()) {
            val cellInfo = NetworkUtils.findCellInfo(mnsiBuilder.cellInfos, CellInfoType.GSM)
            val cellInfoSignalStrength = when {
                cellInfo is CellInfoGsm -> cellInfo.cellSignalStrength
                cellInfo is CellInfoWcdma -> cellInfo.cellSignalStrength
                cellInfo is CellInfoLte -> cellInfo.cellSignalStrength
                cellInfo is CellInfoCdma -> cellInfo.cellSignalStrength
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo is CellInfoTdscdma -> cellInfo.cellSignalStrength
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo is CellInfoNr -> cellInfo.cellSignalStrength
                else -> null
            } as CellSignalStrengthGsm?

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (cellInfoSignalStrength != null) {
                    // The CellInfo signal is only usable when it belongs to the registered cell identity
                    if (cellIdentityFromSSorCellInfo != null && NetworkUtils.isCellInfoCiMatch(cellInfo, cellIdentityFromSSorCellInfo)) {
                        cellInfoSignalStrength
                    } else {
                        NetworkUtils.getLogger().d(
                            "MNSI_BUILDER",
                            "NetworkUtils getSignalStrength isCellInfoCiMatch NO MATCH cannot use CellInfo for SignalStrength"
                        )
                        null
                    }
                } else {
                    null
                }
            } else {
                cellInfoSignalStrength
            }
        } else {
            null
        }
        val signalStrengthSS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29 on, the first GSM entry among the SignalStrength's per-technology
            // strengths is kept as a second candidate for resolveSignal.
            mnsiBuilder.signalStrength?.cellSignalStrengths?.find { it is CellSignalStrengthGsm } as CellSignalStrengthGsm?
        } else
            null

        // resolveSignal chooses between the cell info signal and the SignalStrength signal. Its
        // first value fills the same buildMnsi slot that buildFromCellInfo fills with
        // System.currentTimeMillis().
        val signalStrengthPair = resolveSignal(
            cellInfoStrength,
            signalStrengthSS,
            mnsiBuilder,
            locationBuilder
        )

        if (signalStrengthPair.second == null || cellIdentityFromSSorCellInfo == null)
            return null
        else {
            // The steps run in this order: base record, then GSM fields, then cell info and
            // service state, then location, then finalize. Each step works on the output of the
            // one before it.
            val builtMnsi: MNSI = buildMnsi(mnsiBuilder, signalStrengthPair.first.toLong(), signalStrengthPair.second!!)
                .let { mnsi ->
                    fillGsmFields(
                        model = mnsi,
                        cellSignalStrengthGsm = signalStrengthPair.second as CellSignalStrengthGsm,
                        cellIdentityGsm = cellIdentityFromSSorCellInfo,
                        builderModel = mnsiBuilder
                    )
                }.applyCellInfo(
                    mnsiBuilder.cellInfos,
                    mnsiBuilder.serviceState
                ).addLocation(m2Location)
                .finalize()

            builtMnsi.setCellInfoType(CELLINFO_TYPE.GSM)
            // The record becomes the primary cell MNSI before the hasMinValues check, so it is
            // stored even when this method then returns null.
            SDKState.getInstance().setPrimaryCellMNSI(builtMnsi)

            logger.d("MNSI_BUILDER", "CellInfoStrategyGsmMin29 has CI and SS")
            logger.d("MNSI_BUILDER", "CellInfoStrategyGsmMin29 $builtMnsi")

            if (hasMinValues(builtMnsi)) {
                // The score is 1 when canBeSaved accepts the record against the mnsi passed in,
                // and 2 otherwise.
                val canShareOrSave = if (canBeSaved(builtMnsi, mnsiB = mnsi)) {
                    1
                } else {
                    2
                }

                logger.d("MNSI_BUILDER", "CellInfoStrategyGsmMin29 HAS_MIN_VALUES canBeSaved= $canShareOrSave")
                return canShareOrSave to builtMnsi
            }
        }

        return null
    }

    /**
     * Copies signal and identity values into the model and returns the same instance. gsmDbm and
     * gsmAsu mirror dbm and asu.
     */
    fun fillGsmFields(
        model: MNSI,
        cellSignalStrengthGsm: CellSignalStrengthGsm,
        cellIdentityGsm: CellIdentityGsm,
        builderModel: MnsiBuilder
    ): MNSI {
        model.apply {
            dbm = cellSignalStrengthGsm.dbm
            gsmDbm = dbm
            asu = cellSignalStrengthGsm.asuLevel
            gsmAsu = asu
            level = cellSignalStrengthGsm.level
            // A GSM level of 0 is replaced by the overall SignalStrength level when the builder
            // has one. Otherwise it stays 0.
            if (level == 0) {
                builderModel.signalStrength?.let { signalStrength ->
                    level = signalStrength.level
                }
            }
            gsmBitError = cellSignalStrengthGsm.bitErrorRate

            celltowerInfoTimestamp = NetworkUtils.getCellTowerTimestamp(builderModel)

            cellIdentityGsm.let {
                cid = it.cid
                lac = it.lac
                gsmArfcn = it.arfcn
                gsmBsic = it.bsic
                // The identifier joins cid and lac with no separator, for example cid 12345 and
                // lac 678 give "12345678".
                cellIdentifier = "$cid$lac"
            }
            // Only when w.a is null and the builder holds a GsmCellLocation does that location
            // replace the cid, lac, identifier and timestamp set just above.
            if (w.a == null && builderModel.cellLocation != null && builderModel.cellLocation is GsmCellLocation) {
                val gsmCellLoc: GsmCellLocation = builderModel.cellLocation as GsmCellLocation
                celltowerInfoTimestamp = builderModel.timestamp
                this.cid = gsmCellLoc.cid
                this.lac = gsmCellLoc.lac
                this.cellIdentifier = "${gsmCellLoc.cid}${gsmCellLoc.lac}"
            }
        }
        return model
    }


    /**
     * Leaves the result untouched when the signal is valid. Otherwise it adds "RF_GSM" and marks
     * the result failed, so failures recorded earlier are kept.
     */
    override fun recordRfGsmFailure(result: ValidationResult, mnsi: MNSI): ValidationResult {
        if (!isValidGsmSignal(mnsi)) {
            result.failures.add("RF_GSM")
            result.passed = false
        }
        return result
    }

    override fun fillNetworkDetails(mnsi: MNSI, mnsiBuilder: MnsiBuilder): MNSI {
        // The snapshot's roaming, state, SIM and operator values are copied only when roaming is
        // known. Later steps here may overwrite them.
        if (mnsiBuilder.isRoamingKnown) {
            mnsiBuilder.networkInfoSnapshot?.apply {
                mnsi.roaming = roaming
                mnsi.stateData = stateData
                mnsi.simState = simState
                mnsi.networkMcc = networkMcc
                mnsi.networkMnc = networkMnc
                mnsi.networkOperatorName = networkOperatorName
                mnsi.networkCountryIso = networkCountryIso
            }
        }
        mnsiBuilder.networkInfoSnapshot?.let {
            if (mnsiBuilder.isPhoneTypeAllowed(it.phoneType)) {
                mnsi.phoneType = it.phoneType
            }
        }
        // When a service state field exists, its roaming flag overrides any roaming copied from
        // the snapshot.
        mnsiBuilder.serviceStateField?.let {
            it.roaming.let {
                mnsi.roaming = it
            }
            val permissionState = try {
                // If the permission check throws a RuntimeException, the package manager is asked
                // for the same permission for this package instead.
                context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION")
            } catch (e: RuntimeException) {
                context.packageManager.checkPermission("android.permission.ACCESS_FINE_LOCATION", context.packageName)
            }
            // The operator name from the service state replaces the snapshot's name only when fine
            // location permission is granted.
            if (permissionState == PackageManager.PERMISSION_GRANTED) {
                mnsi.networkOperatorName = it.operatorAlphaLong
            }
        }

        val opMccMnc =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From API 30 on, MCC and MNC are read from the service state field first. Below
                // API 30 this value is null, so the cell info fallback runs.
                NetworkUtils.getOperatorMccMnc(mnsiBuilder.serviceStateField)
            } else null

        // When the pair is complete, for example ("310", "260"), the strings are parsed to the
        // integers 310 and 260.
        if (NetworkUtils.hasMccMnc(opMccMnc)) {
            mnsi.networkMcc = opMccMnc!!.first!!.toInt()
            mnsi.networkMnc = opMccMnc.second!!.toInt()
        } else {
            // The fallback reads MCC and MNC from the GSM entry of cellInfoSource. If that also
            // lacks them, the values copied from the snapshot, if any, remain.
            val mccMnc =
                NetworkUtils.getMccMnc(
                    NetworkUtils.findCellInfo(
                        mnsiBuilder.cellInfoSource,
                        CellInfoType.GSM
                    )
                )
            if (NetworkUtils.hasMccMnc(mccMnc)) {
                mnsi.networkMcc = mccMnc.first!!.toInt()
                mnsi.networkMnc = mccMnc.second!!.toInt()
            }
        }
        return mnsi
    }

    /**
     * Builds a record from one given cell without checking registration and without adding
     * location, stamped with the current time. It returns null when either the identity or the
     * signal strength is missing.
     */
    override fun buildFromCellInfo(builderModel: MnsiBuilder, cellInfo: CellInfo): MNSI? {
        val cellIdentity = when {
            cellInfo is CellInfoGsm -> cellInfo.cellIdentity
            cellInfo is CellInfoWcdma -> cellInfo.cellIdentity
            cellInfo is CellInfoLte -> cellInfo.cellIdentity
            cellInfo is CellInfoCdma -> cellInfo.cellIdentity
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo is CellInfoTdscdma -> cellInfo.cellIdentity
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo is CellInfoNr -> cellInfo.cellIdentity
            else -> null
        } as CellIdentityGsm?
        val cellSSStrength = when {
            cellInfo is CellInfoGsm -> cellInfo.cellSignalStrength
            cellInfo is CellInfoWcdma -> cellInfo.cellSignalStrength
            cellInfo is CellInfoLte -> cellInfo.cellSignalStrength
            cellInfo is CellInfoCdma -> cellInfo.cellSignalStrength
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo is CellInfoTdscdma -> cellInfo.cellSignalStrength
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo is CellInfoNr -> cellInfo.cellSignalStrength
            else -> null
        } as CellSignalStrengthGsm?
        if (cellIdentity != null && cellSSStrength != null) {
            val mnsi = buildMnsi(builderModel, System.currentTimeMillis(), cellSSStrength).let {
                fillGsmFields(
                    model = it, cellSignalStrengthGsm = cellSSStrength,
                    cellIdentityGsm = cellIdentity, builderModel = builderModel
                )
            }.applyCellInfo(cellInfo)
            // Only this path sets the cell info type before returning; nothing is stored in
            // SDKState and no save score is given.
            mnsi.setCellInfoType(CELLINFO_TYPE.GSM)
            return mnsi
        }
        return null
    }
}
