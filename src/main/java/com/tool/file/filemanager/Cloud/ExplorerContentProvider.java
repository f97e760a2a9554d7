/*
 * Serves the connection list as a read-only provider. query ignores its URI, projection, selection
 * and order, and builds one fresh row from the default shared preferences on each call, so a
 * changed FTP setting shows on the next query. insert, delete and update change nothing.
 */
package com.tool.file.filemanager.Cloud;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * The app's network connections (content://com.tool.file.filemanager.explorer/connection): the
 * device's own FTP server "server" (type server) as its settings store it: port ftpPort, user
 * ftp_username (anonymous when empty), password ftp_password, from the top of its shared folder.
 */
public class ExplorerContentProvider extends ContentProvider {

    /**
     * Static, so callers can build the query URI without an instance. query itself never checks
     * which URI it is given.
     */
    public static Uri getConnectionUri() {
        return Uri.parse("content://com.tool.file.filemanager.explorer/connection");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        String user = prefs.getString("ftp_username", "");
        // _id is always 1, so the cursor holds exactly one connection. NetworkRoot.fromCursor
        // reads these columns by name, so their order does not matter to it.
        MatrixCursor connections = new MatrixCursor(new String[]{"_id", "name", "type", "host", "port", "username", "password", "path"});
        // Only the username is rewritten when empty. The password passes through as stored, empty
        // by default, and the port is 2211 when ftpPort was never saved.
        connections.addRow(new Object[]{1, "server", "server", "localhost", prefs.getInt("ftpPort", 2211),
                user.isEmpty() ? "anonymous" : user, prefs.getString("ftp_password", ""), "/"});
        return connections;
    }

    @Override
    public boolean onCreate() {
        // There is no setup to do, because every query reads the preferences itself.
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
