/*
 * getSortMode reads the preferences first and opens the database only for a folder listed in
 * sortby_only_this. Both static methods open their own helper and close it before returning.
 */
package com.tool.file.filemanager.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import java.util.Collections;
import java.util.Set;

/**
 * Per-folder sort modes, table sort(path, type). A folder uses its own row only while it is listed
 * in the "sortby_only_this" preference; every other folder uses the global "sortby" preference.
 * Modes 0 to 3 sort ascending by name, date, size and type; 4 to 7 are the same descending.
 */
public class DirectoryPreferenceDao extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "sort.db";
    public static final int DATABASE_VERSION = 1;

    public DirectoryPreferenceDao(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS sort (path TEXT PRIMARY KEY, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only creates the table when it is missing; existing rows are kept.
        onCreate(db);
    }

    /** The sort mode that applies to path. */
    public static int getSortMode(Context context, String path) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // sortby is stored as text and parsed here; a non-numeric value throws
        // NumberFormatException.
        int global = Integer.parseInt(prefs.getString("sortby", "0"));
        Set<String> onlyThis = prefs.getStringSet("sortby_only_this", Collections.<String>emptySet());
        // A null path always gets the global mode.
        if (path == null || !onlyThis.contains(path)) {
            return global;
        }
        DirectoryPreferenceDao dao = new DirectoryPreferenceDao(context);
        Cursor cursor = dao.getReadableDatabase().query("sort", new String[]{"type"}, "path = ?",
                new String[]{path}, null, null, null);
        try {
            // A listed folder with a row gets its own mode, for example 5, which sorts by date
            // descending. A listed folder with no row gets the global mode.
            return cursor.moveToFirst() ? cursor.getInt(0) : global;
        } finally {
            cursor.close();
            dao.close();
        }
    }

    /** Drops the folder's own sort mode, so the global one applies again. */
    public static void removeEntry(Context context, String path) {
        DirectoryPreferenceDao dao = new DirectoryPreferenceDao(context);
        // The folder's name stays in sortby_only_this, but with its row gone, getSortMode falls
        // back to the global mode for it.
        dao.getWritableDatabase().delete("sort", "path = ?", new String[]{path});
        dao.close();
    }
}
