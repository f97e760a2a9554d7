/*
 * Records one network registration as a serializable value, with its services as a list and
 * data-specific info allowed to be null.
 */
package com.quabebex.client.models

import kotlinx.serialization.Serializable

@Serializable
data class NetworkRegistrationData(
    val domain: String,
    val transportType: String,
    val accessNetworkTechnology: String,
    val availableServices: List<String>,
    val dataSpecificInfo: DataSpecificRegistrationInfo?,
    val nrState: String
)
