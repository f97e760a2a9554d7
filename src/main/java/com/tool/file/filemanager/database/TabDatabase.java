/*
 * Only declares the table. tab_no is the primary key, so each tab number has at most one row,
 * holding its path and home.
 */
package com.tool.file.filemanager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Saved browser tabs, table tab(tab_no, path, home). MainActivity.saveTabs rewrites the rows.
 */
public class TabDatabase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "explorer.db";
    public static final int DATABASE_VERSION = 1;

    public TabDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS tab (tab_no INTEGER PRIMARY KEY, path TEXT, home TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only creates the table when it is missing, so saved tabs survive an upgrade.
        onCreate(db);
    }
}
