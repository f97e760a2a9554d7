/*
 * Koin definition creating an IngestionApiClientA from the NetworkFactory that resolves in the
 * current scope.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.data_transmission.ingestion.ingestion_api_clients.IngestionApiClientA
import com.pelmelix.m2sdk.network.NetworkFactory
import org.koin.core.definition.Definition

val IngestionApiClientAProvider: Definition<IngestionApiClientA> = {
    IngestionApiClientA(
        networkFactory = get<NetworkFactory>()
    )
}
