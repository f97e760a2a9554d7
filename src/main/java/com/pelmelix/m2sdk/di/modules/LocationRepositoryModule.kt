/*
 * One shared LocationRepository is built from three dependencies that Koin resolves by type, with
 * testing set once.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.business.repositories.LocationRepository
import org.koin.dsl.module

val LocationRepositoryModule = module {
    single {
        LocationRepository(get(), get(), get()).apply {
            testing = true
        }
    }
}
