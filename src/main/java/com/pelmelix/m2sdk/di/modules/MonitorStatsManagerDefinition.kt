/*
 * Koin definition that builds a MonitorStatsManager from the Android Context and the CounterDao,
 * which DatabaseModule registers as a singleton.
 */
package com.pelmelix.m2sdk.di.modules

import android.content.Context
import com.pelmelix.m2sdk.database.daos.CounterDao
import com.pelmelix.m2sdk.logger.monitor_stats.MonitorStatsManager
import org.koin.core.definition.Definition

val MonitorStatsManagerDefinition: Definition<MonitorStatsManager> = {
    MonitorStatsManager(
        context = get<Context>(),
        monitorStatsDao = get<CounterDao>()
    )
}
