/*
 * Registers SharedPreferences as a singleton under the "sdk_preferences" qualifier, so callers
 * must request it with that qualifier.
 */
package com.pelmelix.m2sdk.di.modules

import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

val PreferencesModule = module {
    single(qualifier = StringQualifier("sdk_preferences")) {
        SharedPreferencesDefinition(it)
    }
}
