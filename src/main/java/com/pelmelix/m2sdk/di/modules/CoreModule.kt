/*
 * Registers the settings store, remote config and SDK core as Koin singletons; each one is built
 * by its definition on first request.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.configuration.remote_config.RemoteConfig
import com.pelmelix.m2sdk.core.SdkCore
import com.pelmelix.m2sdk.core.SettingsStore
import org.koin.dsl.module

val CoreModule = module {
    single<SettingsStore>(definition = SdkPreferencesDefinition)
    single<RemoteConfig>(definition = RemoteConfigDefinition)
    single<SdkCore>(definition = CoreDefinition)
}
