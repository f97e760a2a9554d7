/*
 * Koin definition that constructs a TestBusinessHelper without resolving any dependencies.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.testing.business.TestBusinessHelper
import org.koin.core.definition.Definition

internal val TestBusinessHelperProvider: Definition<TestBusinessHelper> = {
    TestBusinessHelper()
}
