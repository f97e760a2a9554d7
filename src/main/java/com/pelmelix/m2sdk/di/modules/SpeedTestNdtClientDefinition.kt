/*
 * Koin definition creating a SpeedTestNDTApiClient from the NetworkFactory that resolves in the
 * current scope.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.network.NetworkFactory
import com.pelmelix.m2sdk.speed_test.SpeedTestNDTApiClient
import org.koin.core.definition.Definition

val SpeedTestNdtClientDefinition: Definition<SpeedTestNDTApiClient> = {
    SpeedTestNDTApiClient(
        networkFactory = get<NetworkFactory>()
    )
}
