/*
 * Koin definition constructing a dependency-free RemoteConfig; how it is registered decides
 * whether Koin calls it once or on every request.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.configuration.remote_config.RemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RemoteConfigDefinition : Function2<Scope, ParametersHolder, RemoteConfig> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): RemoteConfig {
        return RemoteConfig()
    }
}
