/*
 * Every read first checks that the cloud plugin is installed and throws PluginException otherwise,
 * before the database is opened. Each row becomes a CloudAccount built from the service ordinal
 * and the persist text, with the row id copied across.
 */
package com.tool.file.filemanager.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tool.file.filemanager.database.models.CloudAccount;
import com.tool.file.filemanager.exceptions.PluginException;
import com.tool.file.filemanager.fragments.AddConnectionSheetFragment;
import com.tool.file.filemanager.utils.FileType;

import java.util.ArrayList;

/**
 * Connected cloud services, table cloud(_id, service, persist). service holds the FileType
 * ordinal. The rows are only usable while the cloud plugin is installed.
 */
public class CloudDatabase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "cloud.db";
    public static final int DATABASE_VERSION = 1;

    public final Context context;

    public CloudDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS cloud (_id INTEGER PRIMARY KEY, service INTEGER, persist TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only creates the table when it is missing; an existing table is kept as it is.
        onCreate(db);
    }

    /** The stored account of this service, or null. */
    public CloudAccount findEntry(FileType serviceType) throws PluginException {
        checkPlugin();
        // Matches on the ordinal; when several rows share a service, the first row the query
        // returns is used.
        Cursor cursor = getReadableDatabase().query("cloud", new String[]{"_id", "service", "persist"},
                "service = ?", new String[]{String.valueOf(serviceType.ordinal())}, null, null, null);
        try {
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public ArrayList<CloudAccount> getAllEntries() throws PluginException {
        checkPlugin();
        ArrayList<CloudAccount> accounts = new ArrayList<>();
        // Ordered by _id; an empty table gives an empty list.
        Cursor cursor = getReadableDatabase().query("cloud", new String[]{"_id", "service", "persist"},
                null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                accounts.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return accounts;
    }

    private static CloudAccount read(Cursor cursor) {
        // Indexes 0 to 2 follow the projection _id, service, persist that both queries use. An
        // ordinal outside FileType.values() throws. Because the ordinal is what is stored,
        // reordering the FileType constants changes which service a row names.
        CloudAccount account = new CloudAccount(FileType.values()[cursor.getInt(1)], cursor.getString(2));
        account.id = cursor.getInt(0);
        return account;
    }

    private void checkPlugin() throws PluginException {
        if (!AddConnectionSheetFragment.isAmazeCloudInstalled(context)) {
            throw new PluginException();
        }
    }
}
