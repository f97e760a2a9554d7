/*
 * Registers MonitorStatsManager as a singleton that is built only on first request, not at
 * startup.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.logger.monitor_stats.MonitorStatsManager
import org.koin.dsl.module

val MonitorStatsModule = module {
    single<MonitorStatsManager>(createdAtStart = false) {
        MonitorStatsManagerDefinition(it)
    }
}
