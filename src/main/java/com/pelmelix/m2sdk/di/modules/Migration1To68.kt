package com.pelmelix.m2sdk.di.modules

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Lets Room go from version 1 straight to 68 without running any SQL.
 */
class Migration1To68 : Migration(1, 68) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Nothing to change between these versions.
    }

}
