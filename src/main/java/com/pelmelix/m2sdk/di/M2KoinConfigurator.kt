/*
 * Fills an M2KoinSettings with the wrapper context and the full SdkModules list, then writes a
 * startup log entry.
 */
package com.pelmelix.m2sdk.di

import android.content.ContextWrapper
import com.pelmelix.m2sdk.logger.M2SDKLogger

internal class M2KoinConfigurator(val context: ContextWrapper):
    (M2KoinSettings) -> Unit {
    override fun invoke(config: M2KoinSettings) {
        config.context = context

        config.modules = SdkModules.all

        M2SDKLogger.logThread("M2SDK_STARTUP", "M2SDKDI \n\tinit()")
    }

}
