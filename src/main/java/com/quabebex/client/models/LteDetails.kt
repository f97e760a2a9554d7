/*
 * Holds one LTE cell's identifiers and signal readings as a serializable value.
 */
package com.quabebex.client.models

import kotlinx.serialization.Serializable

/**
 * Only Bands, Bandwidth, Mcc and Mnc may be null; every other reading must be an Int.
 */
@Serializable
data class LteDetails(
    val AsuLevel: Int,
    val Bands: IntArray?,
    val Bandwidth: Int?,
    val Ci: Int,
    val Cqi: Int,
    val Earfcn: Int,
    val Level: Int,
    val Mcc: Int?,
    val Mnc: Int?,
    val Pci: Int,
    val Rsrp: Int,
    val Rsrq: Int,
    val Rssi: Int,
    val Snr: Int,
    val Tac: Int,
    val TimingAdvance: Int
)
