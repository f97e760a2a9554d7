/*
 * One shared WifiDataCollector is built from five dependencies that Koin resolves by type.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.data_collection.wifi.WifiDataCollector
import org.koin.dsl.module

val WifiDataCollectorModule = module {
    single { WifiDataCollector(get(), get(), get(), get(), get()) }
}
