/*
 * Returns a Koin definition that opens the Room database file sdk-db, using the Context from Koin,
 * and registers the four migrations it was given. Room selects a migration by its start and end
 * versions, so the order of the addMigrations arguments does not decide which migration runs.
 */
package com.pelmelix.m2sdk.di.modules

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.pelmelix.m2sdk.database.SDKDatabase
import org.koin.core.definition.Definition

internal fun SDKDatabaseProvider(
    migration1To68: Migration,
    migration69To70: Migration,
    migration70To71: Migration,
    migration71To72: Migration
): Definition<SDKDatabase> = {

    val builder: RoomDatabase.Builder<SDKDatabase> =
        Room.databaseBuilder(get<Context>(), SDKDatabase::class.java, "sdk-db")

    builder
        .addMigrations(
            migration69To70,
            migration1To68,
            migration70To71,
            migration71To72
        )
        .build()
}
