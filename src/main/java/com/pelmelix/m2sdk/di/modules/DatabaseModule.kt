/*
 * Koin module that registers one SDKDatabase and one instance of each DAO as singletons. The four
 * migration objects are created once, when the module's declaration block runs. They are passed to
 * SDKDatabaseProvider, which serves as the definition of the database single. Each DAO single uses
 * its own provider definition.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.database.SDKDatabase
import com.pelmelix.m2sdk.database.daos.BadSignalsDao
import com.pelmelix.m2sdk.database.daos.CounterDao
import com.pelmelix.m2sdk.database.daos.CrashDao
import com.pelmelix.m2sdk.database.daos.LocationDao
import com.pelmelix.m2sdk.database.daos.MNSIDao
import com.pelmelix.m2sdk.database.daos.NDTDao
import com.pelmelix.m2sdk.database.daos.NoSignalMNSIDao
import com.pelmelix.m2sdk.database.daos.WifiDao
import org.koin.dsl.module

val DatabaseModule = module {
    // These migrations are plain objects, not Koin-managed, so they already exist before
    // SDKDatabase is first resolved.
    val migration1To68 = Migration1To68()
    val migration69To70 = DiagnosticsMigration69To70()
    val migration70To71 = Migration70To71()
    val migration71To72 = Migration71To72()

    val sdkDatabaseProvider = SDKDatabaseProvider(
        migration1To68,
        migration69To70,
        migration70To71,
        migration71To72,
    )
    // Because this is a single, every request for SDKDatabase returns the same instance.
    single<SDKDatabase>(definition = sdkDatabaseProvider)

    single<CounterDao>(definition = CounterDaoProvider)

    single<LocationDao>(definition = LocationLogDaoProvider)

    single<WifiDao>(definition = WifiConnectivityDaoProvider)

    single<MNSIDao>(definition = MobileSignalNetworkDaoProvider)

    single<NDTDao>(definition = NetworkDiagnosticsDaoProvider)

    single<NoSignalMNSIDao>(definition = NoNetworkSignalDaoProvider)

    single<BadSignalsDao>(definition = BadSignalsDaoProvider)

    single<CrashDao>(definition = CrashDaoProvider)
}
