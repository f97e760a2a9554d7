/*
 * One shared NetworkCollectionManager is wired with every dependency it needs, each resolved by
 * type from Koin.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.data_collection.network.NetworkCollectionManager
import org.koin.dsl.module

val NetworkCollectorModule = module {
    single {
        // Named arguments tie each get() to its parameter, so the order they are listed in does
        // not matter.
        NetworkCollectionManager(
            context = get(),
            // MNSI
            mnsiRepository = get(),
            noNetworkMnsiRepository = get(),
            cellInfoCollector = get(),
            locationRepository = get(),
            locationCollector = get(),
            wifiUsageTracker = get(),
            // Speed Test
            speedTestManager = get(),
        )
    }
}
