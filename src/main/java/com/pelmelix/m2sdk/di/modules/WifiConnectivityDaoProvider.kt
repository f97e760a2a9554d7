/*
 * Koin definition that returns the Wi-Fi connectivity DAO from the SDKDatabase resolved in this
 * container.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.database.SDKDatabase
import org.koin.core.definition.Definition

internal val WifiConnectivityDaoProvider: Definition<WifiConnectivityDao> = {
    get<SDKDatabase>().wifiConnectivityDao()
}
