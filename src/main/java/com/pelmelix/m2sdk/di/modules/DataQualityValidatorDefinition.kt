/*
 * Koin definition that builds a DataQualityValidator, resolving its CellInfoCollector from the
 * current scope each time it runs.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.data_collection.network.cell_info.CellInfoCollector
import com.pelmelix.m2sdk.testing.business.DataQualityValidator
import org.koin.core.definition.Definition

val DataQualityValidatorDefinition: Definition<DataQualityValidator> = {
    DataQualityValidator(
        cellInfoCollector = get<CellInfoCollector>()
    )
}
