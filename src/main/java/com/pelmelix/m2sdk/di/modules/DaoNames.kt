package com.pelmelix.m2sdk.di.modules

// The names under which the DAO providers know the database's DAOs.
typealias CountersDao = com.pelmelix.m2sdk.database.daos.CounterDao
typealias LocationLogDao = com.pelmelix.m2sdk.database.daos.LocationDao
typealias WifiConnectivityDao = com.pelmelix.m2sdk.database.daos.WifiDao
typealias MobileMNSIDao = com.pelmelix.m2sdk.database.daos.MNSIDao
typealias NetworkDiagnosticsDao = com.pelmelix.m2sdk.database.daos.NDTDao
typealias NoNetworkSignalDao = com.pelmelix.m2sdk.database.daos.NoSignalMNSIDao
typealias BadSignalsDao = com.pelmelix.m2sdk.database.daos.BadSignalsDao
typealias CrashDao = com.pelmelix.m2sdk.database.daos.CrashDao
