/*
 * Builds the database by reflection over the entities' public fields. The table list decides the
 * schema that is created on first open. One delete statement per table serves clearAllTables and
 * deleteAll. Inserts go through a per-class adapter, and a generic one is made on first use for
 * classes without their own. getAll rebuilds each row as a new entity instance, converting columns
 * back by field type.
 */
package com.obrazo.sdk.database;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obrazo.sdk.database.dao.*;
import com.obrazo.sdk.networking.beans.request.*;
import com.obrazo.sdk.networking.beans.response.Game;
import com.obrazo.sdk.networking.beans.response.Settings;
import com.obrazo.sdk.utils.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The database as Room's processor would make it, written by hand around the statements of the
 * dao package: the schema comes from the entities' public fields.
 */
public final class SDKRoomDatabase_Impl extends SDKRoomDatabase {
    /**
     * Keeps insertion order, so tables are created in the order listed below; its keys also name
     * every table that the invalidation tracker watches.
     */
    private static final Map<String, Class<?>> TABLES = new LinkedHashMap<>();
    /**
     * Keyed by table name rather than by class, because three tables have no entity class of their
     * own.
     */
    private final Map<String, androidx.room.z> deletes = new ConcurrentHashMap<>();
    /**
     * A concurrent map, so that the lazy computeIfAbsent in insert can run from more than one
     * thread.
     */
    private final Map<Class<?>, androidx.room.j> inserts = new ConcurrentHashMap<>();
    private final GameInfoMetricDeleteAdapter gameInfoMetricDelete = new GameInfoMetricDeleteAdapter(this);
    private final GameInfoMetricConditionDeleteQuery gameInfoMetricConditionDelete = new GameInfoMetricConditionDeleteQuery(this);
    private final DataUsageMetricPageLoadScoreDeleteQuery pageLoadScoresBefore = new DataUsageMetricPageLoadScoreDeleteQuery(this, 1);
    private final ConnectionTypeConverter connectionTypeConverter = new ConnectionTypeConverter();
    private final TtiDAO ttiDAO = new TtiDAO_Impl(this);

    static {
        for (Class<?> entity : new Class<?>[]{CellInfoMetric.class, Timestamps.class, ConnectionMetric.class, ConnectionTimeActive.class,
                GameInfoMetric.class, ConnectionTimePassive.class, DataUsageMetric.class, DeviceInfoMetric.class, FileTransferMetric.class,
                FileTransferServer.class, Game.class, PageLoadMetric.class, WifiInfoMetric.class, PageLoadScore.class, Settings.class,
                VoiceCallMetric.class, TimeToInteractionMetric.class}) {
            // The simple name is both the table name and the key that getAll, insert and deleteAll
            // rebuild from a class, so the two must stay equal.
            TABLES.put(entity.getSimpleName(), entity);
        }
        // Metrics that this build does not measure: tables with the columns every metric has.
        for (String table : new String[]{"TraceRouteMetric", "TrafficProfileMetric", "VideoMetric"}) TABLES.put(table, BaseMetric.class);
    }

    /**
     * Registers a delete-all statement for every table, and the insert adapters of the classes
     * that have their own; where one delete-query class serves several tables, the number passed
     * with it tells them apart.
     */
    public SDKRoomDatabase_Impl() {
        table(CellInfoMetric.class, new CellInfoMetricTimestampsDeleteQuery(this, 0));
        table(Timestamps.class, new CellInfoMetricTimestampsDeleteQuery(this, 1));
        table(ConnectionMetric.class, new ConnectionMetricTraceRouteDeleteQuery(this, 0));
        table(ConnectionTimeActive.class, new ConnectionTimeActiveGameInfoDeleteQuery(this, 0));
        table(GameInfoMetric.class, new ConnectionTimeActiveGameInfoDeleteQuery(this, 1));
        table(ConnectionTimePassive.class, new ConnectionTimePassiveDeleteQuery(this));
        table(DataUsageMetric.class, new DataUsageMetricPageLoadScoreDeleteQuery(this, 0));
        table(DeviceInfoMetric.class, new DeviceInfoMetricDeleteQuery(this));
        table(FileTransferMetric.class, new FileTransferMetricDeleteQuery(this));
        table(FileTransferServer.class, new FileTransferServerDeleteQuery(this));
        table(Game.class, new GameDeleteQuery(this));
        table(PageLoadMetric.class, new PageLoadMetricWifiInfoDeleteQuery(this, 0));
        table(WifiInfoMetric.class, new PageLoadMetricWifiInfoDeleteQuery(this, 1));
        table(PageLoadScore.class, new PageLoadScoreVideoMetricDeleteQuery(this, 0));
        table(Settings.class, new SettingsDeleteQuery(this));
        table(VoiceCallMetric.class, new VoiceCallMetricDeleteQuery(this));
        // SQLite compares table names without regard to case, so this lowercase name still matches
        // the TimeToInteractionMetric table.
        table(TimeToInteractionMetric.class, new androidx.room.z(this) {
            @Override
            public String createQuery() {
                return "DELETE FROM timetointeractionmetric";
            }
        });
        deletes.put("TraceRouteMetric", new ConnectionMetricTraceRouteDeleteQuery(this, 1));
        deletes.put("TrafficProfileMetric", new ConnectionTimeActiveGameInfoDeleteQuery(this, 2));
        deletes.put("VideoMetric", new PageLoadScoreVideoMetricDeleteQuery(this, 1));
        inserts.put(ConnectionTimeActive.class, new ConnectionTimeActiveInsertAdapter(new ConnectionTimeActiveDAO_Impl(), this));
        inserts.put(ConnectionTimePassive.class, new ConnectionTimePassiveInsertAdapter(new ConnectionTimePassiveDAO_Impl(), this));
        inserts.put(FileTransferServer.class, new FileTransferServerInsertAdapter(this));
        inserts.put(Game.class, new GameInsertAdapter(this));
        inserts.put(PageLoadScore.class, new PageLoadScoreInsertAdapter(this));
        inserts.put(WifiInfoMetric.class, new WifiInfoMetricInsertAdapter(this));
    }

    private void table(Class<?> entity, androidx.room.z deleteAll) {
        deletes.put(entity.getSimpleName(), deleteAll);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        for (Map.Entry<String, Class<?>> table : TABLES.entrySet()) {
                            // Every table starts with an autoincrementing integer id, and a field
                            // named id is skipped below so it is not declared twice; for example
                            // PageLoadScore gets id, timestamp INTEGER, and score, latitude and
                            // longitude as REAL.
                            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `" + table.getKey() + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT");
                            for (Field field : EntityInsertAdapter.columns(table.getValue())) {
                                if (!field.getName().equals("id")) sql.append(", `").append(field.getName()).append("` ").append(EntityInsertAdapter.sqlType(field.getType()));
                            }
                            db.execSQL(sql.append(')').toString());
                        }
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                }).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Lists every table, including the three without an entity class.
        return new InvalidationTracker(this, TABLES.keySet().toArray(new String[0]));
    }

    @Override
    public void clearAllTables() {
        // Each table is emptied in its own transaction through execute, with no values bound.
        for (androidx.room.z deleteAll : deletes.values()) execute(deleteAll);
    }

    @Override
    public void insert(Object entity) {
        // The generic adapter is built once per class and cached, so its query text and field list
        // are worked out only on the first insert of that class.
        inserts.computeIfAbsent(entity.getClass(), type -> new EntityInsertAdapter(this, type)).insert(entity);
    }

    @Override
    public <T> List<T> getAll(Class<T> entity) {
        List<T> rows = new ArrayList<>();
        List<Field> fields = EntityInsertAdapter.columns(entity);
        // The table name is the class's simple name, matching the created tables;
        // try-with-resources closes the cursor even when reflection throws.
        try (Cursor cursor = query("SELECT * FROM `" + entity.getSimpleName() + "`", null)) {
            while (cursor.moveToNext()) {
                // Entities need a no-argument constructor; reflection failures here or in
                // field.set are rethrown as IllegalStateException.
                T row = entity.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    // A column that is missing from the result or holds NULL leaves the field at
                    // its default, so a Double stays null and a long stays 0.
                    if (index >= 0 && !cursor.isNull(index)) field.set(row, value(cursor, index, field));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    private Object value(Cursor cursor, int index, Field field) {
        Class<?> type = field.getType();
        // Booleans were stored as 1 or 0, so any non-zero value reads as true.
        if (type == boolean.class || type == Boolean.class) return cursor.getLong(index) != 0;
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == String.class) return cursor.getString(index);
        if (type == ConnectionType.class) return connectionTypeConverter.fromValue(cursor.getString(index));
        // Any other type was stored as JSON text; passing the field's generic type lets a
        // List<Server> come back as Server objects.
        return Utils.GSON.fromJson(cursor.getString(index), field.getGenericType());
    }

    @Override
    public void deleteAll(Class<?> entity) {
        // Only classes registered in the constructor have a statement here.
        execute(deletes.get(entity.getSimpleName()));
    }

    @Override
    public void deleteGameInfoMetric(GameInfoMetric metric) {
        gameInfoMetricDelete.handle(metric);
    }

    @Override
    public void deleteGameInfoMetrics(String gameName, String serverUrl, boolean underAdditionalLoad) {
        // Binds the name, the URL and the flag as 1 or 0, in that order.
        execute(gameInfoMetricConditionDelete, gameName, serverUrl, underAdditionalLoad);
    }

    @Override
    public void deletePageLoadScoresBefore(long timestamp) {
        // The cut-off binds as a long at position 1.
        execute(pageLoadScoresBefore, timestamp);
    }

    @Override
    public TtiDAO ttiDAO() {
        return ttiDAO;
    }
}
