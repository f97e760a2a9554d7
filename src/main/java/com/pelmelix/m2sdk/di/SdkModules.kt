package com.pelmelix.m2sdk.di

import com.pelmelix.m2sdk.di.modules.*
import com.pelmelix.m2sdk.network.NetworkFactory
import org.koin.dsl.module

/**
 * The SDK's modules. Several define the same class; Koin keeps the last loaded definition, so the
 * order picks which one builds it.
 */
internal object SdkModules {
    val all = listOf(
        PreferencesModule, CoreModule, DatabaseModule, CrashModule, DataAndBusinessModule,
        LocationRepositoryModule, MNSIRepositoryModule, DeviceRepositoryModule, ApiKeyRepositoryModule,
        NDTRepositoryModule, NoSignalMNSIRepositoryModule, RepositoryModule, BadSignalsRepositoryModule, WifiRepositoryModule,
        LocationTrackerModule, LocationCollectorModule, CellLocationCollectorModule, CollectorFactoryModule,
        DataCollectorModule, WifiDataCollectorModule, WifiScanModule, DataCollectionModule, NetworkCollectorModule,
        MonitorStatsModule, SpeedTestModule, TestingModule,
        module {
            single { NetworkFactory }
            single(definition = IngestionApiClientAProvider)
            single(definition = SpeedTestNdtClientDefinition)
        }
    )
}
