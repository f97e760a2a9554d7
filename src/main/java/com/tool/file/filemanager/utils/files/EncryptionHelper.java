/*
 * Reads the saved password of one encrypted file from the app's utilities database, opening and
 * closing the database around a single query.
 */
package com.tool.file.filemanager.utils.files;

import android.content.Context;
import android.database.Cursor;

import com.tool.file.filemanager.database.UtilitiesDatabase;
import com.tool.file.filemanager.database.models.EncryptedEntry;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Look-ups in the table of encrypted files.
 */
public final class EncryptionHelper {

    private EncryptionHelper() {
    }

    /** The stored entry of an encrypted file, or null when the file is not known. */
    public static EncryptedEntry findEntry(Context context, String path) throws GeneralSecurityException, IOException {
        UtilitiesDatabase repository = new UtilitiesDatabase(context);
        // Matches the exact path string through a bound argument. Columns come back in the order
        // asked, so index 0 is path and index 1 is password.
        Cursor cursor = repository.getReadableDatabase().query("encrypted", new String[]{"path", "password"},
                "path = ?", new String[]{path}, null, null, null);
        try {
            // Only the first matching row is read, and no row gives null. The finally closes the
            // cursor and the database on every path, including a null return.
            return cursor.moveToFirst() ? new EncryptedEntry(cursor.getString(0), cursor.getString(1)) : null;
        } finally {
            cursor.close();
            repository.close();
        }
    }
}
