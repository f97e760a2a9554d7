/*
 * Koin definition that assembles ThroughputConfigUtil from five dependencies, each resolved by
 * get() from its parameter type; a missing binding fails when this definition runs.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.speed_test.legacy.ThroughputConfigUtil
import org.koin.core.definition.Definition

internal val ThroughputConfigProvider: Definition<ThroughputConfigUtil> = {
    ThroughputConfigUtil(
        ndtRepository = get(),
        mnsiRepository = get(),
        speedTestNDTApiClient = get(),
        locationTracker = get(),
        context = get()
    )
}
