/*
 * Koin definition that builds SpeedTestManager from the Context and the ThroughputConfigUtil, both
 * resolved by type.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.speed_test.SpeedTestManager
import org.koin.core.definition.Definition

internal val SpeedTestManagerProvider: Definition<SpeedTestManager> = {
    SpeedTestManager(
        context = get(),
        throughputConfigUtil = get()
    )
}
