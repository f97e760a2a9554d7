/*
 * Wraps the SharedPreferences registered under the "sdk_preferences" qualifier in a new
 * SettingsStore.
 */
package com.pelmelix.m2sdk.di.modules

import android.content.SharedPreferences
import com.pelmelix.m2sdk.core.SettingsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

object SdkPreferencesDefinition : Function2<Scope, ParametersHolder, SettingsStore> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): SettingsStore {
        // The qualifier must match the one used when binding SharedPreferences; an unqualified
        // binding is not found and get() throws.
        val preferences: SharedPreferences = scope.get(
            qualifier = StringQualifier("sdk_preferences"),
        )
        return SettingsStore(preferences)
    }
}
