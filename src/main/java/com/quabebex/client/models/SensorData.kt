/*
 * Carries one sensor snapshot: OS and SDK versions, installation id, time, optional location with
 * accuracies, and optional network and cell details.
 */
package com.quabebex.client.models

import kotlinx.serialization.Serializable

/**
 * Serialized keys are the capitalized property names as written; the nullable fields have no
 * defaults, so each must still be passed.
 */
@Serializable
data class SensorData(
    val PartnerId: String?,
    val AndroidVersion: String,
    val AndroidApiVersion: Int,
    val SdkVersion: String,
    val InstallationId: String,
    val SensorTime: String,
    val Latitude: Double?,
    val Longitude: Double?,
    val HorizontalAccuracy: Float?,
    val Altitude: Double?,
    val VerticalAccuracy: Float?,
    val NetworkOverride: String?,
    val CellInfos: List<CustomCellInfo>?,
    val NetworkRegistrationInfo: NetworkRegistrationData?
)
