/*
 * Koin definition that constructs a DataTransmitter directly and resolves nothing from the
 * container.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.data_transmission.DataTransmitter
import org.koin.core.definition.Definition

internal val DataTransmitterProvider: Definition<DataTransmitter> = {
    DataTransmitter()
}
