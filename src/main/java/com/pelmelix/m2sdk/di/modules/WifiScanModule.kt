/*
 * One shared WifiScanCollector is built from a single dependency resolved by type.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.data_collection.wifi.WifiScanCollector
import org.koin.dsl.module

val WifiScanModule = module {
    single { WifiScanCollector(get()) }
}
