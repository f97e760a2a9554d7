/*
 * Koin definition creating a DeviceIngestionClient from the NetworkFactory that resolves in the
 * current scope.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.data_transmission.ingestion.ingestion_api_clients.DeviceIngestionClient
import com.pelmelix.m2sdk.network.NetworkFactory
import org.koin.core.definition.Definition

val IngestionApiClientCProvider: Definition<DeviceIngestionClient> = {
    DeviceIngestionClient(
        networkFactory = get<NetworkFactory>()
    )
}
