package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.data_collection.location.LocationTracker
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val LocationTrackerModule = module {
    // One LocationTracker is shared by every consumer that injects it.
    singleOf(::LocationTracker)
}
