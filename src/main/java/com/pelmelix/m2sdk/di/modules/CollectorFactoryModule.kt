package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.data_collection.factory.SubscriptionServiceFactory
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Creates a singleton instance of the SubscriptionServiceFactory.
 */
val CollectorFactoryModule = module {
    // Constructor arguments are resolved by type, so each one must be registered in some module.
    singleOf(::SubscriptionServiceFactory)
}
