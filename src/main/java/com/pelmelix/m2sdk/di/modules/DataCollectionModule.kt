/*
 * Declares the Koin singletons for data collection: network, location, Wi-Fi and cell-info
 * collectors, one strategy object per cell technology, and the top-level DataCollector. Most
 * constructor arguments come from get(), which Koin resolves by parameter type when the instance
 * is first requested, so declaration order within the module does not matter. Because every entry
 * is a single, each collector and strategy is created once and shared by everything in the
 * container that asks for it.
 */
package com.pelmelix.m2sdk.di.modules

import android.content.Context
import android.location.LocationManager
import com.pelmelix.m2sdk.data_collection.DataCollector
import com.pelmelix.m2sdk.data_collection.WifiUsageTracker
import com.pelmelix.m2sdk.data_collection.factory.SubscriptionServiceFactory
import com.pelmelix.m2sdk.data_collection.location.LocationCollector
import com.pelmelix.m2sdk.data_collection.location.LocationTracker
import com.pelmelix.m2sdk.data_collection.network.NetworkCollectionManager
import com.pelmelix.m2sdk.data_collection.network.NetworkDataCollector
import com.pelmelix.m2sdk.data_collection.network.NetworkStateCollector
import com.pelmelix.m2sdk.data_collection.network.cell_info.CellInfoCollector
import com.pelmelix.m2sdk.data_collection.network.cell_info.technology_strategies.CellInfoStrategyCdma
import com.pelmelix.m2sdk.data_collection.network.cell_info.technology_strategies.CellInfoStrategyDefault
import com.pelmelix.m2sdk.data_collection.network.cell_info.technology_strategies.CellInfoStrategyGsm
import com.pelmelix.m2sdk.data_collection.network.cell_info.technology_strategies.CellInfoStrategyGsmMin29
import com.pelmelix.m2sdk.data_collection.network.cell_info.technology_strategies.CellInfoStrategyLte
import com.pelmelix.m2sdk.data_collection.network.cell_info.technology_strategies.CellInfoStrategyLteMin26
import com.pelmelix.m2sdk.data_collection.network.cell_info.technology_strategies.CellInfoStrategyNr
import com.pelmelix.m2sdk.data_collection.network.cell_info.technology_strategies.CellInfoStrategyTdscdma
import com.pelmelix.m2sdk.data_collection.network.cell_info.technology_strategies.CellInfoStrategyWcdma
import com.pelmelix.m2sdk.data_collection.wifi.WifiDataCollector
import com.pelmelix.m2sdk.data_collection.wifi.WifiScanCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.dsl.module

val DataCollectionModule = module {
    // The SupervisorJob is created inside this definition, so the collector gets its own job,
    // shared with no other component, where one failing child does not cancel its siblings.
    single { NetworkDataCollector(get(), get(), get(), SupervisorJob(), get()) }
    single {
        LocationCollector(
            get(),
            get(),
            get(),
            get()
        )
    }
    single { WifiScanCollector(get(), get()) }
    single { SubscriptionServiceFactory() }
    single {
        NetworkCollectionManager(
            get(),
            get(),
            get()
        )
    }

    single {
        val applicationContext: Context = get()
        // Uses the application context of the bound Context so the long-lived LocationTracker
        // holds no shorter-lived context; the cast throws if the service comes back null.
        val appContext = applicationContext.applicationContext
        LocationTracker(appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    }
    single {
        NetworkStateCollector(
            get(),
            get(),
            get(),
        )
    }
    single {
        WifiDataCollector(
            get(),
            get(),
            get()
        )
    }
    single {
        // The CoroutineScope built here has Dispatchers.Default and no explicit job, so it gets a
        // plain Job: work runs on the background pool, and an uncaught failure in one child
        // cancels the whole scope.
        DataCollector(
            get(),
            get(),
            get(),
            get(),
            get(),
            CoroutineScope(Dispatchers.Default),
        )
    }

    single<WifiUsageTracker> { WifiUsageTracker(get()) }

    // The CDMA strategy is the only strategy here that takes two dependencies; each of the others
    // takes one.
    single {
        CellInfoStrategyCdma(
            get(),
            get()
        )
    }

    single {
        CellInfoStrategyGsm(
            get()
        )
    }
    // The Min29 and Min26 variants are separate types registered beside their base GSM and LTE
    // strategies, so both versions of each exist in the container.
    single {
        CellInfoStrategyGsmMin29(
            get()
        )
    }
    single {
        CellInfoStrategyLte(
            get()
        )
    }
    single {
        CellInfoStrategyLteMin26(
            get()
        )
    }
    single {
        CellInfoStrategyNr(
            get()
        )
    }
    single {
        CellInfoStrategyTdscdma(
            get()
        )
    }
    single {
        CellInfoStrategyWcdma(
            get()
        )
    }
    single {
        CellInfoStrategyDefault(
            get()
        )
    }

    // All fifteen arguments are resolved by type, so each parameter type needs a binding in a
    // loaded module or creating the collector throws.
    single {
        CellInfoCollector(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
