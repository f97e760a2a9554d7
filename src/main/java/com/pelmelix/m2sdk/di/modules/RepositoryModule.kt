/*
 * Registers the repositories: location, device and MNSI as singletons kept for the container's
 * life, and the rest as factories that yield a new instance on every request.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.business.repositories.ApiKeyRepository
import com.pelmelix.m2sdk.business.repositories.DeviceRepository
import com.pelmelix.m2sdk.business.repositories.LocationRepository
import com.pelmelix.m2sdk.business.repositories.MNSIRepository
import com.pelmelix.m2sdk.business.repositories.NDTRepository
import com.pelmelix.m2sdk.business.repositories.NoSignalMNSIRepository
import com.pelmelix.m2sdk.business.repositories.WifiRepository
import com.pelmelix.m2sdk.features.badsignals.BadSignalsRepository
import org.koin.dsl.module

val RepositoryModule = module {
    single { LocationRepository(get(), get()) }
    single { DeviceRepository(get(), get()) }
    // Each holder of a factory-built repository keeps its own instance, so state inside one is not
    // seen by other holders.
    factory { ApiKeyRepository(get()) }
    factory { NDTRepository(get()) }
    single { MNSIRepository(get(), get()) }
    factory { BadSignalsRepository(get(), get()) }
    factory { NoSignalMNSIRepository(get()) }
    // Its five dependencies are resolved again on each request, though any singletons among them
    // are still the shared instances.
    factory { WifiRepository(get(), get(), get(), get(), get()) }
}
