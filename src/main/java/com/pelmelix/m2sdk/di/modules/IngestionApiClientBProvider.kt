/*
 * Koin definition creating an IngestionApiClientB from the NetworkFactory that resolves in the
 * current scope.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.data_transmission.ingestion.ingestion_api_clients.IngestionApiClientB
import com.pelmelix.m2sdk.network.NetworkFactory
import org.koin.core.definition.Definition

val IngestionApiClientBProvider: Definition<IngestionApiClientB> = {
    IngestionApiClientB(
        networkFactory = get<NetworkFactory>()
    )
}
