/*
 * Koin definition that fetches NoNetworkSignalDao from the resolved SDKDatabase.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.database.SDKDatabase
import org.koin.core.definition.Definition

internal val NoNetworkSignalDaoProvider: Definition<NoNetworkSignalDao> = {
    get<SDKDatabase>().noNetworkSignalDao()
}
