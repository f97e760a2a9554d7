/*
 * Koin definition that fetches BadSignalsDao from the SDKDatabase resolved in this container.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.database.SDKDatabase
import org.koin.core.definition.Definition

internal val BadSignalsDaoProvider: Definition<BadSignalsDao> = {
    get<SDKDatabase>().badSignalsDao()
}
