package com.quabebex.client.models

import kotlinx.serialization.Serializable

/**
 * Property names become the JSON keys as written, so renaming one changes the serialized output.
 */
@Serializable
data class WcdmaDetails(
    val AsuLevel: Int,
    val Ci: Int, // Cell Identity
    val EcNo: Int?, // Energy per chip to noise ratio
    val Lac: Int, // Location Area Code
    val Level: Int,
    val Mcc: Int?,
    val Mnc: Int?,
    val Psc: Int, // Primary Scrambling Code
    val Rscp: Int, // Received Signal Code Power
    val Uarfcn: Int // UMTS Absolute Radio Frequency Channel Number
)
