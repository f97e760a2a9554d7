/*
 * Returns what a lookup keyed on the Context class gives, asking the component's own scope for a
 * KoinScopeComponent and otherwise the Koin object from KoinServiceLocator.
 */
package com.pelmelix.m2sdk.data_collection.factory

import android.content.Context
import com.pelmelix.m2sdk.business.KoinServiceLocator
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class ContextProvider(private val component: KoinComponent) : () -> Any? {
    override fun invoke(): Any? {
        return if (component is KoinScopeComponent) {
            component.scope.a(null, Context::class, null)
        } else {
            KoinServiceLocator.getKoin(component).a(null, Context::class, null)
        }
    }
}
