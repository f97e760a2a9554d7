/*
 * Koin keeps one shared LocationNetworkCollector, resolving every constructor argument by type
 * from the container.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.data_collection.location.LocationNetworkCollector
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val CellLocationCollectorModule = module {
    singleOf(::LocationNetworkCollector)
}
