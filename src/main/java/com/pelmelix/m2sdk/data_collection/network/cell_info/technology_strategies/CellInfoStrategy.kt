package com.pelmelix.m2sdk.data_collection.network.cell_info.technology_strategies

import android.content.Context
import android.telephony.CellInfo
import android.telephony.CellSignalStrength
import com.pelmelix.m2sdk.business.models.M2Location
import com.pelmelix.m2sdk.business.models.MNSI
import com.pelmelix.m2sdk.core.SettingsStore
import com.pelmelix.m2sdk.data_collection.mnsi_builder_strategies.MnsiBuilder
import com.pelmelix.m2sdk.data_collection.network.cell_info.CellInfoType
import com.pelmelix.m2sdk.testing.business.ValidationResult
import com.pelmelix.m2sdk.utils.NetworkUtils

/**
 * Builds an MNSI for one radio technology. The strategies come from two versions of this class, so
 * each step has two names; by default each name hands on to the other, and a strategy overrides one.
 */
internal abstract class CellInfoStrategy(val context: Context) {
    open fun getCellInfoType(): CellInfoType? = getCellType()

    open fun getCellType(): CellInfoType? = null

    open fun isSupportedApiLevel(apiLevel: Int) = isApiLevelSupported(apiLevel)

    open fun isApiLevelSupported(apiLevel: Int) = false

    open fun buildFromSignalAndIdentity(mnsiBuilder: MnsiBuilder, m2Location: M2Location?, locationBuilder: MnsiBuilder?, mnsi: MNSI?) =
        buildLteMnsi(mnsiBuilder, m2Location, locationBuilder, mnsi)

    open fun buildLteMnsi(builder: MnsiBuilder, location: M2Location?, ntnBuilder: MnsiBuilder?, lastMNSI: MNSI?): Pair<Int, MNSI>? = null

    open fun fillNetworkDetails(mnsi: MNSI, mnsiBuilder: MnsiBuilder) = mnsi.populateNetworkInfo(mnsiBuilder)

    open fun MNSI.populateNetworkInfo(builder: MnsiBuilder) = this

    open fun isValidGsmSignal(mnsi: MNSI) = false

    open fun MNSI.hasRequiredLteValues() = false

    open fun recordRfGsmFailure(result: ValidationResult, mnsi: MNSI) = result

    open fun ValidationResult.checkRfLte(mnsi: MNSI) = this

    open fun buildFromCellInfo(builderModel: MnsiBuilder, cellInfo: CellInfo): MNSI? = null

    /** The cell info's strength (at the cell tower's time) when there is one, else the signal strength's (at the update's time). */
    fun resolveSignal(fromCellInfo: CellSignalStrength?, fromSignalStrength: CellSignalStrength?, builder: MnsiBuilder, other: MnsiBuilder?) =
        if (fromCellInfo != null) NetworkUtils.getCellTowerTimestamp(builder) to fromCellInfo else builder.timestamp to fromSignalStrength

    fun resolveSignalValues(fromCellInfo: CellSignalStrength?, fromSignalStrength: CellSignalStrength?, builder: MnsiBuilder, other: MnsiBuilder?) =
        resolveSignal(fromCellInfo, fromSignalStrength, builder, other)

    fun buildMnsi(builder: MnsiBuilder, timestamp: Long, strength: CellSignalStrength) = fillNetworkDetails(MNSI().apply {
        this.timestamp = timestamp
        subscriptionId = builder.subscriberId
        dbm = strength.dbm
        asu = strength.asuLevel
        level = strength.level
    }, builder)

    fun buildSignal(builder: MnsiBuilder, timestamp: Long, strength: CellSignalStrength) = buildMnsi(builder, timestamp, strength)

    fun isValidValue(value: Int?, vararg limits: Any) = value != null && value != CellInfo.UNAVAILABLE

    fun hasMinValues(mnsi: MNSI) = mnsi.cellIdentifier != null && isValidValue(mnsi.dbm)

    fun MNSI.isSaveable() = hasMinValues(this)

    fun MNSI.isSameCell(other: MNSI?) = other != null && other.cellIdentifier == cellIdentifier

    /** A record of another cell than the last one. */
    fun canBeSaved(mnsi: MNSI, mnsiB: MNSI?) = !mnsi.isSameCell(mnsiB)

    fun MNSI.addLocation(location: M2Location?) = apply {
        location?.let {
            latitude = it.latitude
            longitude = it.longitude
        }
    }

    fun applyLocation(mnsi: MNSI, location: M2Location?) = mnsi.addLocation(location)

    /** A finished record may be shared. */
    fun MNSI.finalize() = apply { isDataSharing = 1 }

    fun finalizeMnsi(mnsi: MNSI) = mnsi.finalize()
}

/** Lte cells from API 29 on, read as from API 26. */
internal class CellInfoStrategyLte(context: Context) : CellInfoStrategyLteMin26(context) {
    override fun isApiLevelSupported(apiLevel: Int) = apiLevel >= 29
}

// Cells this build does not read: no MNSI is built for them.
internal class CellInfoStrategyCdma(context: Context, settingsStore: SettingsStore) : CellInfoStrategy(context)

internal class CellInfoStrategyGsm(context: Context) : CellInfoStrategy(context)

internal class CellInfoStrategyNr(context: Context) : CellInfoStrategy(context)

internal class CellInfoStrategyTdscdma(context: Context) : CellInfoStrategy(context)

internal class CellInfoStrategyWcdma(context: Context) : CellInfoStrategy(context)

internal class CellInfoStrategyDefault(context: Context) : CellInfoStrategy(context)
