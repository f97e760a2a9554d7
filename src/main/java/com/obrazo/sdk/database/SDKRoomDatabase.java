/*
 * Declares the database operations the SDK uses, most of them generic over an entity class, and
 * adds one concrete helper that binds values to a reusable statement and runs it inside a
 * transaction.
 */
package com.obrazo.sdk.database;

import android.content.Context;

import androidx.room.Room;

import com.obrazo.sdk.database.dao.TtiDAO;
import com.obrazo.sdk.networking.beans.request.GameInfoMetric;

import java.util.List;

/**
 * The SDK's own database: one table per entity, named as the entity class.
 */
public abstract class SDKRoomDatabase extends androidx.room.r {
    /**
     * Building on the application context keeps a passed-in Activity or Service from being held by
     * the database; the file name is fixed, so every instance opens the same file.
     */
    public static SDKRoomDatabase open(Context context) {
        return Room.databaseBuilder(context.getApplicationContext(), SDKRoomDatabase.class, "obrazo_sdk.db").build();
    }

    /** Inserts (or replaces, by id) one entity in its table. */
    public abstract void insert(Object entity);

    /**
     * Returns every row of the entity's table, each as a new instance of the class.
     */
    public abstract <T> List<T> getAll(Class<T> entity);

    /** Empties the table of the given entity. */
    public abstract void deleteAll(Class<?> entity);

    public abstract void deleteGameInfoMetric(GameInfoMetric metric);

    public abstract void deleteGameInfoMetrics(String gameName, String serverUrl, boolean underAdditionalLoad);

    public abstract void deletePageLoadScoresBefore(long timestamp);

    public abstract TtiDAO ttiDAO();

    /** Runs one shared statement with the given values, in a transaction. */
    public void execute(androidx.room.z statement, Object... values) {
        androidx.sqlite.db.SupportSQLiteStatement bound = statement.acquire();
        try {
            androidx.sqlite.db.f target = new androidx.sqlite.db.f(bound);
            // Values bind from position 1. Strings go to d. Booleans become 1 or 0, and any other
            // value must be a Number, bound as a long through k. For example ("a", "b:1", false)
            // binds "a", "b:1" and 0.
            for (int i = 0; i < values.length; i++) {
                Object value = values[i];
                if (value instanceof String) target.d(i + 1, (String) value);
                else target.k(i + 1, value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).longValue());
            }
            // The transaction starts only after binding succeeds, so a bad value throws before
            // anything is written.
            beginTransaction();
            try {
                bound.executeUpdateDelete();
                setTransactionSuccessful();
            } finally {
                endTransaction();
            }
        } finally {
            // Released in finally, so the statement is handed back even when binding or the update
            // throws.
            statement.release(bound);
        }
    }
}
