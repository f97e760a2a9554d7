package com.pelmelix.m2sdk.testing.business

import com.pelmelix.m2sdk.data_collection.network.cell_info.CellInfoCollector

/** The data-quality checks that failed (such as "RF_GSM"). */
class ValidationResult {
    var passed = true
    val failedChecks = mutableListOf<String>()
    val failures get() = failedChecks
}

class DataQualityValidator(cellInfoCollector: CellInfoCollector)

class TestBusinessLogic

class TestBusinessHelper
