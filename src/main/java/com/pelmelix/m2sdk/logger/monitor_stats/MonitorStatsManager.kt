package com.pelmelix.m2sdk.logger.monitor_stats

import android.content.Context
import com.pelmelix.m2sdk.database.daos.CounterDao
import com.pelmelix.m2sdk.network.NetworkFactory

class MonitorStatsManager(context: Context, monitorStatsDao: CounterDao)

class MonitorStatsLoggerApiClient(networkFactory: NetworkFactory, context: Context)
