/*
 * Koin definition that resolves MobileMNSIDao through mobileSignalNetworkDao() on the shared
 * SDKDatabase.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.database.SDKDatabase
import org.koin.core.definition.Definition

internal val MobileSignalNetworkDaoProvider: Definition<MobileMNSIDao> = {
    get<SDKDatabase>().mobileSignalNetworkDao()
}
