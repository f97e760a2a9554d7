package com.quabebex.client.models

import kotlinx.serialization.Serializable

@Serializable
data class GsmDetails(
    val AsuLevel: Int,
    val Arfcn: Int,
    val Bsic: Int,
    val Ci: Int,
    val Lac: Int,
    val Level: Int,
    val Mcc: Int?,
    val Mnc: Int?,
    val Rssi: Int,
    val TimingAdvance: Int
)
