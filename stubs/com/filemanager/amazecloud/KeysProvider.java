// Stand-in for the cloud plugin app (com.filemanager.amazecloud) and its key provider content://com.tool.amaze.cloud.provider/keys.db/secret_keys[/_id]: rows _id 2 to 5 (Google Drive, Dropbox, Box, OneDrive) with plain made-up client ids and secrets, and no row 1 (no licence key is made). A selection's arguments pick rows by _id.
package com.filemanager.amazecloud;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Arrays;

public class KeysProvider extends ContentProvider {
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor rows = new MatrixCursor(new String[]{"_id", "client_id", "client_secret"});
        String last = uri.getLastPathSegment();
        for (int id = 2; id <= 5; id++) {
            String key = String.valueOf(id);
            if (last.equals(key) || last.equals("secret_keys") && (args == null || Arrays.asList(args).contains(key))) {
                rows.addRow(new Object[]{id, "client-" + id, "secret-" + id});
            }
        }
        return rows;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
