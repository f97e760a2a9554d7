/*
 * Each injection builds a new WifiRepository, resolving its single dependency by type, and sets
 * testing.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.business.repositories.WifiRepository
import org.koin.dsl.module

val WifiRepositoryModule = module {
    factory {
        WifiRepository(get()).apply {
            testing = true
        }
    }
}
