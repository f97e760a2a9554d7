/*
 * Looks up the SDK's dependencies in the global Koin context.
 */
package com.pelmelix.m2sdk.business

import com.pelmelix.m2sdk.external.NotInitializedException
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class BusinessLogic

/** The SDK's Koin container, started by M2SDK.initialize. */
object KoinServiceLocator {
    /**
     * Throws NotInitializedException while no global Koin context is running.
     */
    fun getKoin(component: KoinComponent): Koin =
        GlobalContext.getOrNull() ?: throw NotInitializedException("M2SDK is not initialized")

    /**
     * Resolves T without getKoin's check, so it needs a started context.
     */
    inline fun <reified T : Any> get(): T = GlobalContext.get().get()
}
