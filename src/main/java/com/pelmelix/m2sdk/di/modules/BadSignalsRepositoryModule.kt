/*
 * Koin builds a new BadSignalsRepository for every injection, resolving its one argument by type,
 * then sets testing.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.features.badsignals.BadSignalsRepository
import org.koin.dsl.module

val BadSignalsRepositoryModule = module {
    factory {
        BadSignalsRepository(get()).apply {
            testing = true
        }
    }
}
