/*
 * Registers the crash collector and crash repository as singletons, each built lazily by its
 * definition object on first request.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.business.repositories.CrashRepository
import com.pelmelix.m2sdk.logger.CrashCollector
import org.koin.dsl.module

val CrashModule = module {
    single<CrashCollector>(definition = CrashCollectorDefinition)
    single<CrashRepository>(definition = CrashRepositoryDefinition)
}
