/*
 * Runs as an AppConfig.BackgroundTask. doInBackground walks the cursor row by row and returns
 * either null or an exception message, and onResult uses that value together with the signedIn
 * field set during the walk. Accounts are added to FileOperations.accounts under a lock on the
 * FileOperations instance, the same lock findAccount takes, so lookups and additions from
 * different threads don't interleave.
 */
package com.tool.file.filemanager.activities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import com.tool.file.filemanager.database.CloudDatabase;
import com.tool.file.filemanager.database.models.CloudAccount;
import com.tool.file.filemanager.fragments.CloudSheetFragment;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.FileType;
import com.tool.file.filemanager.utils.application.AppConfig;

/**
 * Reads the cloud plugin's key rows (loaders 5463 and 5472: _id 1 the licence key, 2 Google Drive,
 * 3 Dropbox, 4 Box, 5 OneDrive, each with client_id) off the UI thread, for MainActivity and the
 * cloud sheet. A service whose account is stored in the cloud database is restored from it; any other
 * signs in (Google Drive in the browser), and its account is stored. Each account joins
 * FileOperations once; then the drawer is refreshed, MainActivity lists the account just signed in to,
 * and a failed sign-in shows its message.
 */
public final class CursorTask extends AppConfig.BackgroundTask {
    public final CloudDatabase cloudDatabase;
    public final Cursor data;
    public final Context context;
    /** The service signed in to by this task, or null. */
    private FileType signedIn;

    public CursorTask(MainActivity activity, Cursor data) {
        this(activity.cloudDatabase, data, activity);
    }

    /**
     * Uses the fragment's dbHelper as the cloud database.
     */
    public CursorTask(CloudSheetFragment fragment, Cursor data) {
        this(fragment.dbHelper, data, fragment.v());
    }

    private CursorTask(CloudDatabase cloudDatabase, Cursor data, Context context) {
        this.cloudDatabase = cloudDatabase;
        this.data = data;
        this.context = context;
    }

    @Override
    public Object doInBackground() {
        try {
            // An empty cursor returns null, so onResult still refreshes the drawer but shows no
            // message.
            if (!data.moveToFirst()) {
                return null;
            }
            do {
                // Row 1 carries no account: its string is stored and the loop moves on. Inside a
                // do-while, continue jumps to the moveToNext condition, so the next row is read.
                if (data.getInt(0) == 1) {
                    com.google.firebase.b_2.b = data.getString(1);
                    continue;
                }
                // The row id is offset by 5 into FileType's constants, so _id 2 selects the
                // constant at ordinal 7. An id beyond the constants throws
                // ArrayIndexOutOfBoundsException, which the catch below turns into the returned
                // message.
                FileType type = FileType.values()[data.getInt(0) + 5];
                // A service already in accounts is skipped, so reading the rows again adds no
                // duplicate.
                if (findAccount(type) != null) {
                    continue;
                }
                // GDRIVE, DROPBOX and BOX each get their own class, and every other type falls to
                // the last constructor; each gets the row's client_id string.
                com.prilaren.si.interfaces.a_2 account = type == FileType.GDRIVE ? new com.prilaren.si.services.c_2(context, data.getString(1))
                        : type == FileType.DROPBOX ? new com.prilaren.si.services.b_2(context, data.getString(1))
                        : type == FileType.BOX ? new com.prilaren.si.services.a_2(context, data.getString(1))
                        : new com.prilaren.si.services.d_2(context, data.getString(1));
                CloudAccount stored = cloudDatabase.findEntry(type);
                // A stored account is restored without signing in and leaves signedIn unchanged,
                // so MainActivity navigates only after a fresh sign-in.
                if (stored != null) {
                    account.loadAsString(stored.persistData);
                } else {
                    if (type == FileType.GDRIVE) {
                        account.useAdvancedAuthentication();
                    }
                    // Signing in happens on this background thread. If it throws, no row is
                    // written and the walk ends with the error.
                    account.login();
                    ContentValues values = new ContentValues();
                    // The row stores the FileType ordinal and the account's saved state, which
                    // later runs read back through findEntry and loadAsString.
                    values.put("service", type.ordinal());
                    values.put("persist", account.saveAsString());
                    cloudDatabase.getWritableDatabase().insert("cloud", null, values);
                    // If several services sign in during one run, the last one is kept.
                    signedIn = type;
                }
                FileOperations dataUtils = FileOperations.getInstance();
                synchronized (dataUtils) {
                    // The same lock that findAccount takes.
                    dataUtils.accounts.add(account);
                }
            } while (data.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure stops the walk; accounts added before it stay in the list, and the
            // message is returned for onResult to show.
            return e.getMessage();
        }
        return null;
    }

    /** The connected account of a cloud type (GDRIVE to ONEDRIVE), or null. */
    public static com.prilaren.si.interfaces.a_2 findAccount(FileType type) {
        FileOperations dataUtils = FileOperations.getInstance();
        synchronized (dataUtils) {
            for (com.prilaren.si.interfaces.a_2 account : dataUtils.accounts) {
                if (type == FileType.GDRIVE && account instanceof com.prilaren.si.services.c_2
                        || type == FileType.DROPBOX && account instanceof com.prilaren.si.services.b_2
                        || type == FileType.BOX && account instanceof com.prilaren.si.services.a_2
                        || type == FileType.ONEDRIVE && account instanceof com.prilaren.si.services.d_2) {
                    return account;
                }
            }
        }
        return null;
    }

    @Override
    public void onResult(Object result) {
        // The drawer is refreshed whatever the result, even after a failure.
        if (MainActivity.drawerController != null) {
            MainActivity.drawerController.refreshDrawer();
        }
        if (signedIn != null && context instanceof MainActivity) {
            ((MainActivity) context).goToMain(signedIn.name().toLowerCase() + "://");
        }
        // If the exception had no message, result is null and no toast appears.
        if (result != null) {
            Toast.makeText(context, (String) result, Toast.LENGTH_LONG).show();
        }
    }
}
