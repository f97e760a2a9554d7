/*
 * Casts owner and value per kind inside run; kinds other than 3 and 4 do nothing. Kind 4 writes
 * one info line built from the application's package name and the timing value. Kind 3 reads the
 * tables on the calling thread. It then posts one block to the UI thread that installs the list, a
 * new adapter and any message, since views may be touched only there.
 */
package com.obrazo.sdk.workers;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.DatabaseViewerActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Merged runnable. Kind 4 is posted by AppConfig.scheduleWorker(context, timing) to ask the embedded
 * SDK for a metrics run at the given timing; the request is only logged. Kind 3 opens the database
 * file of a DatabaseViewerActivity off the UI thread and lists its tables; a file that is not a
 * database, or one without tables, leaves the list empty with a message.
 */
public final class x implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object value;

    public x(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 4) {
            Log.i("ObraZoSDK", "worker requested for " + ((Application) owner).getPackageName() + " at " + value);
        } else if (kind == 3) {
            final DatabaseViewerActivity activity = (DatabaseViewerActivity) owner;
            final ArrayList<String> tables = new ArrayList<>();
            // Traced: a database with tables shows no toast, one with no tables shows no_tables,
            // and a file that SQLite rejects shows error.
            int message = R.string.no_tables;
            try {
                // No table of Android's own is added to the file, and the handler keeps SQLite from
                // deleting a file that is not a database.
                activity.database = SQLiteDatabase.openDatabase(((File) value).getPath(), null,
                        DatabaseViewerActivity.DEFAULT_MODE | SQLiteDatabase.NO_LOCALIZED_COLLATORS, database -> { });
                activity.cursor = activity.database.rawQuery("SELECT name FROM sqlite_master WHERE type = ?",
                        new String[]{"table"});
                while (activity.cursor.moveToNext()) {
                    tables.add(activity.cursor.getString(0));
                }
            } catch (SQLiteException e) {
                message = R.string.error;
            }
            // 0 means no toast. Tables read before a later SQLiteException still suppress the
            // error message, because the list is not empty.
            final int shown = tables.isEmpty() ? message : 0;
            activity.runOnUiThread(() -> {
                // items and the adapter share the same list object, so the two stay in step.
                activity.items = tables;
                activity.adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, tables);
                activity.listView.setAdapter(activity.adapter);
                if (shown != 0) Toast.makeText(activity, shown, Toast.LENGTH_LONG).show();
            });
        }
    }
}
