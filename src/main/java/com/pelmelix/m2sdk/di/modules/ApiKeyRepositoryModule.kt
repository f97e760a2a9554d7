/*
 * Koin gives each injection a fresh ApiKeyRepository, resolving its one constructor argument by
 * type and setting testing.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.business.repositories.ApiKeyRepository
import org.koin.dsl.module

val ApiKeyRepositoryModule = module {
    factory {
        ApiKeyRepository(get()).apply {
            testing = true
        }
    }
}
