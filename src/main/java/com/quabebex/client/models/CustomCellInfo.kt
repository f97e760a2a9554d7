/*
 * Models one cell reading as a closed set of radio-technology variants that kotlinx.serialization
 * encodes polymorphically, with each subclass's SerialName as its type discriminator. Every
 * variant shares registration and connection status through the abstract properties and differs
 * only in the type of its Details payload.
 */
package com.quabebex.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the class is sealed and Serializable, the generated serializer knows all four subclasses
 * without manual registration.
 */
@Serializable
sealed class CustomCellInfo {
    abstract val IsRegistered: Boolean
    /**
     * Nullable, so a reading may carry no status, but there is no default, so every constructor
     * call must pass it explicitly.
     */
    abstract val CellConnectionStatus: Int?

    @Serializable
    @SerialName("Gsm")
    data class Gsm(
        @SerialName("IsRegistered") override val IsRegistered: Boolean,
        @SerialName("CellConnectionStatus") override val CellConnectionStatus: Int?,
        @SerialName("Details") val Details: GsmDetails
    ) : CustomCellInfo()

    /**
     * The fixed SerialName keeps the encoded discriminator "Lte" even if the class is renamed or
     * moved.
     */
    @Serializable
    @SerialName("Lte")
    data class Lte(
        @SerialName("IsRegistered") override val IsRegistered: Boolean,
        @SerialName("CellConnectionStatus") override val CellConnectionStatus: Int?,
        @SerialName("Details") val Details: LteDetails
    ) : CustomCellInfo()

    @Serializable
    @SerialName("Nr")
    data class Nr(
        @SerialName("IsRegistered") override val IsRegistered: Boolean,
        @SerialName("CellConnectionStatus") override val CellConnectionStatus: Int?,
        @SerialName("Details") val Details: NrDetails
    ) : CustomCellInfo()

    @Serializable
    @SerialName("Wcdma")
    data class Wcdma(
        @SerialName("IsRegistered") override val IsRegistered: Boolean,
        @SerialName("CellConnectionStatus") override val CellConnectionStatus: Int?,
        @SerialName("Details") val Details: WcdmaDetails
    ) : CustomCellInfo()
}
