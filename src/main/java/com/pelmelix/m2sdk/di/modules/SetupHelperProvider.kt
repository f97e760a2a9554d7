/*
 * Koin definition that builds a SetupHelper with no injected dependencies.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.core.setup.SetupHelper
import org.koin.core.definition.Definition

internal val SetupHelperProvider: Definition<SetupHelper> = {
    SetupHelper()
}
