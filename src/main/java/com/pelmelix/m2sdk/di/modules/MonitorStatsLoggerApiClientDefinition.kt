/*
 * Koin definition that builds a MonitorStatsLoggerApiClient from the scope's NetworkFactory and
 * Android Context, so both must resolve wherever it is used.
 */
package com.pelmelix.m2sdk.di.modules

import android.content.Context
import com.pelmelix.m2sdk.logger.monitor_stats.MonitorStatsLoggerApiClient
import com.pelmelix.m2sdk.network.NetworkFactory
import org.koin.core.definition.Definition

val MonitorStatsLoggerApiClientDefinition: Definition<MonitorStatsLoggerApiClient> = {
    MonitorStatsLoggerApiClient(
        networkFactory = get<NetworkFactory>(),
        context = get<Context>()
    )
}
