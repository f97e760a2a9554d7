/*
 * Koin definition creating a dependency-free CrashCollector; CrashModule registers it as single,
 * so it runs once per container.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.logger.CrashCollector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CrashCollectorDefinition : Function2<Scope, ParametersHolder, CrashCollector> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): CrashCollector {
        return CrashCollector()
    }
}
