/*
 * Carries integer readings and identifiers as a kotlinx.serialization data class whose property
 * names become the serialized keys.
 */
package com.quabebex.client.models

import kotlinx.serialization.Serializable

/**
 * Only Bands, CsiCqiReport, Mcc and Mnc accept null.
 */
@Serializable
data class NrDetails(
    val AsuLevel: Int,
    val Bands: IntArray?,
    val CsiCqiReport: List<Int>?,
    val CsiRsrp: Int,
    val Level: Int,
    val Mcc: Int?,
    val Mnc: Int?,
    val Nci: Long,
    val NrArfcn: Int,
    val Pci: Int,
    val Snr: Int,
    val SsRsrp: Int,
    val SsRsrq: Int,
    val Tac: Int,
)
