/*
 * Registers TestViewModel and DataQualityValidator as factories, so each request builds a fresh
 * instance.
 */
package com.pelmelix.m2sdk.di.modules

import org.koin.dsl.module

val TestingModule = module {
    factory {
        TestViewModelDefinition(it)
    }

    factory {
        DataQualityValidatorDefinition(it)
    }
}
