/*
 * One shared DeviceRepository is built from two dependencies resolved by type, with testing set
 * once at creation.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.business.repositories.DeviceRepository
import org.koin.dsl.module

val DeviceRepositoryModule = module {
    single { DeviceRepository(get(), get()).apply {
        testing = true
    } }
}
