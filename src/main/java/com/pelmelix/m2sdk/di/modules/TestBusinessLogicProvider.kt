/*
 * Koin definition that constructs a TestBusinessLogic without resolving any dependencies.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.testing.business.TestBusinessLogic
import org.koin.core.definition.Definition

internal val TestBusinessLogicProvider: Definition<TestBusinessLogic> = {
    TestBusinessLogic()
}
