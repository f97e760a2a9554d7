/*
 * Same lookup as ContextProvider but keyed on NetworkCollectionManager: a KoinScopeComponent is
 * asked through its own scope, any other component through KoinServiceLocator's Koin object;
 * SubscriptionServiceFactory casts the result.
 */
package com.pelmelix.m2sdk.data_collection.factory

import com.pelmelix.m2sdk.business.KoinServiceLocator
import com.pelmelix.m2sdk.data_collection.network.NetworkCollectionManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class NetworkDataSourceProvider(private val component: KoinComponent) : () -> Any? {
    override fun invoke(): Any? {
        return if (component is KoinScopeComponent) {
            component.scope.a(null, NetworkCollectionManager::class, null)
        } else {
            KoinServiceLocator.getKoin(component).a(null, NetworkCollectionManager::class, null)
        }
    }
}
