/*
 * Each entry kind maps to one table through getTableName. saveEntry and the getters run on the
 * calling thread, while saveToDatabase and removeFromDatabase post their work to AppConfig's
 * background handler, so a read right after one of them may not see the change yet. The path-only
 * kinds keep at most one row per path, while bookmarks and servers are plain inserts. The
 * encrypted table has no entry kind, so none of these methods reach it.
 */
package com.tool.file.filemanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tool.file.filemanager.activities.FileOperationTask;
import com.tool.file.filemanager.database.models.UtilitiesEntry;
import com.tool.file.filemanager.utils.application.AppConfig;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The app's own SQLite store: one table each for history, hidden paths, list-view and grid-view
 * paths, plus bookmarks, SMB and SFTP servers (name and path, and an SFTP server's private key), and
 * the encrypted-file table.
 */
public class UtilitiesDatabase extends SQLiteOpenHelper {

    /** Row kinds; the ordinal order is relied on by FileOperationTask. */
    public enum EntryType {
        HISTORY,
        HIDDEN,
        LIST,
        GRID,
        BOOKMARKS,
        SMB,
        SFTP
    }

    public static final String DATABASE_NAME = "utilities.db";
    public static final int DATABASE_VERSION = 1;

    public UtilitiesDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS history (_id INTEGER PRIMARY KEY, path TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS hidden (_id INTEGER PRIMARY KEY, path TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS list (_id INTEGER PRIMARY KEY, path TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS grid (_id INTEGER PRIMARY KEY, path TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (_id INTEGER PRIMARY KEY, name TEXT, path TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS smb (_id INTEGER PRIMARY KEY, name TEXT, path TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS sftp (_id INTEGER PRIMARY KEY, name TEXT, path TEXT, ssh_key TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS encrypted (_id INTEGER PRIMARY KEY, path TEXT, password TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only creates missing tables; existing rows are kept.
        onCreate(db);
    }

    /** Table of the kind; the four path-only kinds each have their own. */
    public static String getTableName(EntryType type) {
        switch (type) {
            case HISTORY:
                return "history";
            case HIDDEN:
                return "hidden";
            case LIST:
                return "list";
            case GRID:
                return "grid";
            case BOOKMARKS:
                return "bookmarks";
            case SMB:
                return "smb";
            case SFTP:
                return "sftp";
            default:
                // Every current constant has a case, so this throws only for a constant added
                // without one.
                throw new IllegalStateException("Unidentified operation!");
        }
    }

    /** Writes the row now, on the calling thread. */
    public void saveEntry(UtilitiesEntry entry) {
        SQLiteDatabase db = getWritableDatabase();
        String table = getTableName(entry.type);
        ContentValues values = new ContentValues();
        switch (entry.type) {
            case HISTORY:
                // The newest visit goes last: an older row for the same path is dropped first.
                db.delete(table, "path = ?", new String[]{entry.path});
                values.put("path", entry.path);
                break;
            case HIDDEN:
            case LIST:
            case GRID:
                // One row per path; the opposite view choice is dropped.
                db.delete(table, "path = ?", new String[]{entry.path});
                // Saving /sdcard as LIST removes any GRID row for /sdcard and the reverse, so a
                // folder never has both view choices stored.
                if (entry.type == EntryType.LIST) {
                    db.delete("grid", "path = ?", new String[]{entry.path});
                } else if (entry.type == EntryType.GRID) {
                    db.delete("list", "path = ?", new String[]{entry.path});
                }
                values.put("path", entry.path);
                break;
            // Bookmarks, SMB and SFTP rows are inserted without a duplicate check, so saving the
            // same name and path twice stores two rows. An SFTP row's ssh_key stays NULL until
            // saveSshKey is called.
            default:
                values.put("name", entry.name);
                values.put("path", entry.path);
                break;
        }
        // insert signals a failed write by returning -1 instead of throwing.
        db.insert(table, null, values);
    }

    /** saveEntry under the music screen's name. */
    public void addEntry(UtilitiesEntry entry) {
        // Runs at once on the calling thread, unlike saveToDatabase.
        saveEntry(entry);
    }

    /**
     * Runs later on the background handler through removeFromDatabase, not at once.
     */
    public void removeEntry(UtilitiesEntry entry) {
        removeFromDatabase(entry);
    }

    /** Writes the row on the background handler. */
    public void saveToDatabase(final UtilitiesEntry entry) {
        // Returns before the row is written, so a caller that reads it back at once may not find
        // it.
        AppConfig.postToBackground(() -> saveEntry(entry));
    }

    /** Removes the row on the background handler. */
    public void removeFromDatabase(UtilitiesEntry entry) {
        // FileOperationTask does the removal on the background handler, so it also completes after
        // this method returns.
        AppConfig.postToBackground(new FileOperationTask(this, 1, entry));
    }

    public void removeServerEntry(String name, String path) {
        // Only the smb table is touched, and a row is removed only when both its name and path
        // match.
        getWritableDatabase().delete("smb", "name = ? AND path = ?", new String[]{name, path});
    }

    /**
     * Renames a stored server: the row saved as (oldName, oldPath) takes the new name and path.
     * SmbSyncTask passes (old name, old path, new name, new path).
     */
    public void saveConnection(EntryType type, String oldName, String oldPath, String newName, String newPath) {
        ContentValues values = new ContentValues();
        values.put("name", newName);
        values.put("path", newPath);
        // Every row matching both old values is updated; when nothing matches, nothing changes and
        // no row is added.
        getWritableDatabase().update(getTableName(type), values, "name = ? AND path = ?",
                new String[]{oldName, oldPath});
    }

    /**
     * Hidden paths, in the order they were hidden.
     */
    public ArrayList<String> getHiddenFiles() {
        return getPathsOfType(EntryType.HIDDEN);
    }

    /** Visited paths, oldest first. */
    public LinkedList<String> getHistory() {
        // A new LinkedList copy, so changing it does not change the table.
        return new LinkedList<>(getPathsOfType(EntryType.HISTORY));
    }

    /** The paths stored for one of the path-only kinds, in insertion order. */
    public ArrayList<String> getPathsOfType(EntryType type) {
        ArrayList<String> paths = new ArrayList<>();
        // Sorted by _id, which grows with each insert. Because saveEntry re-inserts a visited
        // path, the most recent visit comes last.
        Cursor cursor = getReadableDatabase().query(getTableName(type), new String[]{"path"}, null, null,
                null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return paths;
    }

    public ArrayList<String> getPaths(EntryType type) {
        return getPathsOfType(type);
    }

    /** Bookmarks as {name, path}. */
    public ArrayList<String[]> getBookmarks() {
        return getNamedRows(EntryType.BOOKMARKS);
    }

    /** SMB servers as {name, path}. */
    public ArrayList<String[]> getSmbServers() {
        return getNamedRows(EntryType.SMB);
    }

    public ArrayList<String[]> getServers() {
        return getSmbServers();
    }

    /** SFTP servers as {name, path}. */
    public ArrayList<String[]> getSftpServers() {
        return getNamedRows(EntryType.SFTP);
    }

    /** The private key (PEM) stored with the SFTP server at path, or null. */
    public String getSshKey(String path) {
        try (Cursor cursor = getReadableDatabase().query("sftp", new String[]{"ssh_key"}, "path = ?",
                new String[]{path}, null, null, null)) {
            // When several rows share a path, the first one found is used; no row, or no stored
            // key, gives null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Stores the private key (PEM) that the SFTP server at path is signed in with. */
    public void saveSshKey(String path, String pem) {
        ContentValues values = new ContentValues();
        values.put("ssh_key", pem);
        // This only updates, so the server row must already exist through saveEntry; every row
        // with this path gets the key.
        getWritableDatabase().update("sftp", values, "path = ?", new String[]{path});
    }

    public ArrayList<String[]> getRemoteServers() {
        return getSftpServers();
    }

    private ArrayList<String[]> getNamedRows(EntryType type) {
        ArrayList<String[]> rows = new ArrayList<>();
        // Only the bookmarks, smb and sftp tables have a name column; a path-only kind would make
        // this query throw.
        Cursor cursor = getReadableDatabase().query(getTableName(type), new String[]{"name", "path"}, null,
                null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                rows.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
