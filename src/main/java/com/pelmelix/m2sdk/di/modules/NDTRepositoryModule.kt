package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.business.repositories.NDTRepository
import org.koin.dsl.module

val NDTRepositoryModule = module {
    // A new repository for each injection; testing is set on each instance separately.
    factory {
        NDTRepository(get()).apply {
            testing = true
        }
    }
}
