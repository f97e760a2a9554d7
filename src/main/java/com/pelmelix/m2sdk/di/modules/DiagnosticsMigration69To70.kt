/*
 * Room migration from schema 69 to 70 that makes startTest unique in diagnostics_tbl.
 */
package com.pelmelix.m2sdk.di.modules

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class DiagnosticsMigration69To70 : Migration(69, 70) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // Keeps the lowest id for each startTest, so ids 3 and 7 with the same value leave only
        // row 3 and the unique index can be built.
        database.execSQL(
            "DELETE FROM diagnostics_tbl WHERE id NOT IN (    SELECT id FROM (        SELECT MIN(id) AS id         FROM diagnostics_tbl         GROUP BY startTest    ));"
        )

        database.execSQL(
            """
            CREATE UNIQUE INDEX IF NOT EXISTS index_diagnostics_tbl_startTest ON diagnostics_tbl(startTest)
        """.trimIndent()
        )
    }
}
