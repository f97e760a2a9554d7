/*
 * Builds SdkCore by pulling its seven repositories from the Koin scope, each resolved by the
 * declared type of its parameter.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.core.SdkCore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CoreDefinition : Function2<Scope, ParametersHolder, SdkCore> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): SdkCore {
        // Creation fails if any of these repository types has no registered definition.
        return SdkCore(
            locationRepository = scope.get(),
            mnsiRepository = scope.get(),
            noSignalRepository = scope.get(),
            wifiRepository = scope.get(),
            ndtRepository = scope.get(),
            badSignalsRepository = scope.get(),
            deviceRepository = scope.get(),
        )
    }
}
