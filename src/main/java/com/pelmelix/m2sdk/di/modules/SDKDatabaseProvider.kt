package com.pelmelix.m2sdk.di.modules

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.pelmelix.m2sdk.database.SDKDatabase
import org.koin.core.definition.Definition

/**
 * Room chains migrations by each one's start and end versions, so the order given to addMigrations
 * does not matter. "sdk-db" is the database file name, so changing it opens a different file.
 */
internal fun SDKDatabaseProvider(
    migration69to70: Migration,
    migration73To74: Migration,
    migration74To75: Migration,
    migration75To76: Migration
): Definition<SDKDatabase> = {

    val builder: RoomDatabase.Builder<SDKDatabase> =
        Room.databaseBuilder(get<Context>(), SDKDatabase::class.java, "sdk-db")

    builder
        .addMigrations(
            migration73To74,
            migration69to70,
            migration74To75,
            migration75To76
        )
        .build()
}
