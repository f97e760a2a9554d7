package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.data_collection.location.LocationManager2
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val LocationTrackerModule = module {
    // One LocationManager2 is shared by every consumer that injects it.
    singleOf(::LocationManager2)
}
