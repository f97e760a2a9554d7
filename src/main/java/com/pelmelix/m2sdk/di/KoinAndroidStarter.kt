/*
 * Runs as a Koin startup hook: it registers the context from the settings object, then loads the
 * SDK module list from the same settings. Both loads allow overrides, so a binding that is already
 * registered is replaced rather than rejected. The context singles are lazy, and no instances are
 * created during loading.
 */
package com.pelmelix.m2sdk.di

import android.app.Application
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.dsl.bind
import org.koin.dsl.module

/*
 * Declares the Android context in Koin, as an Application when it is one, then loads the SDK modules.
 */
internal class KoinAndroidStarter(val config: M2KoinSettings) : (KoinApplication) -> Unit {
    @OptIn(KoinInternalApi::class)
    override fun invoke(koinApplication: KoinApplication) {
        // config.context is lateinit, so this throws if nothing set it before the hook runs.
        val androidContext = config.context

        with(koinApplication.koin) {
            logger.info("[init] declare Android Context")
            // The Application instance is bound as Application, and a second single provides its
            // applicationContext as a plain Context.
            if (androidContext is Application) {
                loadModules(
                    modules = listOf(module {
                        single { androidContext } bind Application::class
                        single { androidContext.applicationContext }
                    }),
                    allowOverride = true,
                    createEagerInstances = false
                )
            } else {
                loadModules(
                    modules = listOf(module {
                        single { androidContext }
                    }),
                    allowOverride = true,
                    createEagerInstances = false
                )
            }

            // Loading is timed only when the logger is at INFO level
            if (logger.isAt(Level.INFO)) {
                // Dividing the nanoTime difference by 1_000_000.0 gives fractional milliseconds;
                // for example, 2_500_000 ns becomes 2.5.
                val start = System.nanoTime()
                loadModules(config.modules, true)
                val durationMs = (System.nanoTime() - start) / 1_000_000.0
                logger.info("Started ${instanceRegistry.size()} definitions in $durationMs ms")
            } else {
                loadModules(config.modules, true)
            }
        }
    }
}
