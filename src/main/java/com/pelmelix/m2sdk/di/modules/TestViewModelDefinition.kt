/*
 * Koin definition that creates a new TestViewModel with no injected dependencies.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.testing.viewmodel.TestViewModel
import org.koin.core.definition.Definition

val TestViewModelDefinition: Definition<TestViewModel> = {
    TestViewModel()
}
