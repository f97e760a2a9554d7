/*
 * Koin definition creating an ApiKeyClient from the NetworkFactory that resolves in the current
 * scope.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.data_transmission.ingestion.ingestion_api_clients.ApiKeyClient
import com.pelmelix.m2sdk.network.NetworkFactory
import org.koin.core.definition.Definition

val IngestionApiClientEProvider: Definition<ApiKeyClient> = {
    ApiKeyClient(
        networkFactory = get<NetworkFactory>()
    )
}
