/*
 * Builds one INSERT OR REPLACE statement per entity class from its public fields, then binds each
 * entity's field values in the same field order, so placeholders and bound positions line up. Its
 * static helpers also decide the schema and the reads in SDKRoomDatabase_Impl, so all three agree
 * on which fields are columns and how their types map.
 */
package com.obrazo.sdk.database.dao;

import com.obrazo.sdk.database.ConnectionType;
import com.obrazo.sdk.utils.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Inserts an entity that has no insert adapter of its own: one column per public field, lists and
 * other objects as JSON, an id of 0 becoming a new row.
 */
public final class EntityInsertAdapter extends androidx.room.j {
    private final String table;
    private final List<Field> columns;

    public EntityInsertAdapter(androidx.room.r database, Class<?> entity) {
        super(database);
        this.table = entity.getSimpleName();
        this.columns = columns(entity);
    }

    /** The stored fields of an entity: public, neither static nor transient. */
    public static List<Field> columns(Class<?> entity) {
        List<Field> fields = new ArrayList<>();
        // getFields returns public fields including inherited ones, so every BaseMetric subclass
        // stores the base columns too; static fields and transient ones such as Settings.games are
        // left out.
        for (Field field : entity.getFields()) {
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) fields.add(field);
        }
        return fields;
    }

    public static String sqlType(Class<?> type) {
        // Example: double score and Double latitude give REAL; int, long, boolean, Integer and
        // Boolean give INTEGER; String, ConnectionType or a List give TEXT.
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) return "REAL";
        return type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class ? "INTEGER" : "TEXT";
    }

    @Override
    public String createQuery() {
        StringBuilder names = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (Field field : columns) {
            names.append(names.length() == 0 ? "" : ",").append('`').append(field.getName()).append('`');
            // nullif turns an id of 0 into NULL, which makes SQLite pick a new rowid for the
            // INTEGER PRIMARY KEY, while a non-zero id replaces the row with that id; for fields
            // id and url the text is (`id`,`url`) VALUES (nullif(?, 0),?).
            values.append(values.length() == 0 ? "" : ",").append(field.getName().equals("id") ? "nullif(?, 0)" : "?");
        }
        return "INSERT OR REPLACE INTO `" + table + "` (" + names + ") VALUES (" + values + ")";
    }

    @Override
    public void bind(androidx.sqlite.db.f statement, Object entity) {
        // Walks the same columns list as createQuery, so field i binds at position i + 1.
        for (int i = 0; i < columns.size(); i++) {
            Object value;
            try {
                value = columns.get(i).get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            int index = i + 1;
            // Null goes to s. Doubles and floats are tested before other Numbers so they keep
            // their fractions instead of being cut to a long. A ConnectionType stores its value
            // string, which ConnectionTypeConverter reads back.
            if (value == null) statement.s(index);
            else if (value instanceof Boolean) statement.k(index, (Boolean) value ? 1 : 0);
            else if (value instanceof Double || value instanceof Float) statement.e(index, ((Number) value).doubleValue());
            else if (value instanceof Number) statement.k(index, ((Number) value).longValue());
            else if (value instanceof String) statement.d(index, (String) value);
            else if (value instanceof ConnectionType) statement.d(index, ((ConnectionType) value).value);
            else statement.d(index, Utils.GSON.toJson(value));
        }
    }
}
