/*
 * Koin keeps one MNSIRepository, built from seven dependencies resolved by type.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.business.repositories.MNSIRepository
import org.koin.dsl.module

val MNSIRepositoryModule = module {
    // Each get() takes its type from the matching constructor parameter.
    single {
        MNSIRepository(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        ).apply {
            testing = true
        }
    }
}
