package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.data_collection.location.LocationCollector
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Koin keeps one shared LocationCollector and resolves each constructor argument by type.
 */
val LocationCollectorModule = module {
    singleOf(::LocationCollector)
}
