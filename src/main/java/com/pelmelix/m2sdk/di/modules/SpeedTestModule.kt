/*
 * Registers ThroughputConfigUtil and SpeedTestManager as singletons. The manager receives the NDT
 * API client, NDTDao, an ingestion controller and the same ThroughputConfigUtil instance.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.database.daos.NDTDao
import com.pelmelix.m2sdk.speed_test.SpeedTestManager
import com.pelmelix.m2sdk.speed_test.SpeedTestNDTApiClient
import com.pelmelix.m2sdk.speed_test.legacy.ThroughputConfigUtil
import org.koin.dsl.module

val SpeedTestModule = module {
    single<ThroughputConfigUtil> {
        // Koin infers the constructor argument's type from ThroughputConfigUtil's signature.
        ThroughputConfigUtil(get())
    }

    single {
        // The type of ingestionController is inferred from the SpeedTestManager parameter.
        SpeedTestManager(
            ndtApiClient = get<SpeedTestNDTApiClient>(),
            ndtDao = get<NDTDao>(),
            ingestionController = get(),
            throughputConfigUtil = get<ThroughputConfigUtil>(),
        )
    }
}
