/*
 * One shared DataCollector, with its constructor arguments resolved by type.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.data_collection.DataCollector
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val DataCollectorModule = module {
    singleOf(::DataCollector)
}
