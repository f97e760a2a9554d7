/*
 * Each injection gets a new NoSignalMNSIRepository, with its one dependency resolved by type and
 * testing set.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.business.repositories.NoSignalMNSIRepository
import org.koin.dsl.module

val NoSignalMNSIRepositoryModule = module {
    factory {
        NoSignalMNSIRepository(get()).apply {
            testing = true
        }
    }
}
