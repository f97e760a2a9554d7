/*
 * Runnable that runs one of several database or callback steps chosen by taskKind. Kind 0 saves a
 * GRID entry for a fragment's current path into the main activity's storage database. Kind 1
 * deletes a UtilitiesEntry from the table that matches its type. Any other kind passes the
 * argument string to a FileOperations callback. object and argument must have the types the chosen
 * case casts them to.
 */
package com.tool.file.filemanager.activities;

import android.database.sqlite.SQLiteDatabase;

import com.tool.file.filemanager.database.UtilitiesDatabase;
import com.tool.file.filemanager.database.models.UtilitiesEntry;
import com.tool.file.filemanager.filesystem.ssh.SshPathUtils;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.utils.FileOperations;

import java.io.IOException;

public final class FileOperationTask implements Runnable {

    public final Object object;
    public final Object argument;
    public final int taskKind;

    public FileOperationTask(Object object, int taskKind, Object argument) {
        this.taskKind = taskKind;
        this.object = object;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (taskKind) {
            // The argument must be a FileListFragment; its current path at run time is what is
            // saved.
            case 0:
                ((MainActivity) object).storageDatabase.saveEntry(new UtilitiesEntry(
                        UtilitiesDatabase.EntryType.GRID, ((FileListFragment) argument).currentPath));
                break;
            case 1: {
                // Removes the entry from the table that matches its type
                UtilitiesDatabase repository = (UtilitiesDatabase) object;
                UtilitiesEntry entry = (UtilitiesEntry) argument;
                // Dispatch relies on the enum's declaration order, so reordering the entry types
                // changes which branch runs.
                int ordinal = entry.type.ordinal();
                String name = entry.name;
                String path = entry.path;
                switch (ordinal) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        // Matches on path alone, so every row with that path in the type's table
                        // is removed.
                        repository.getWritableDatabase()
                                .delete(UtilitiesDatabase.getTableName(entry.type), "path=?", new String[]{path});
                        break;
                    case 4:
                        repository.getWritableDatabase()
                                .delete("bookmarks", "name = ? AND path = ?", new String[]{name, path});
                        break;
                    case 5:
                        repository.removeServerEntry(name, path);
                        break;
                    case 6: {
                        SQLiteDatabase writableDatabase = repository.getWritableDatabase();
                        try {
                            // An empty path jumps to the catch, which removes every sftp row with
                            // that name; for name "srv" and path "" the delete is name = "srv".
                            if (path.equals("")) {
                                throw new IOException();
                            }
                            // A non-empty path is converted to its stored form before matching, so
                            // it compares against the value as saved.
                            writableDatabase.delete("sftp", "name = ? AND path = ?",
                                    new String[]{name, SshPathUtils.toStoredPath(path)});
                        } catch (IOException e) {
                            e.printStackTrace();
                            writableDatabase.delete("sftp", "name = ?", new String[]{name});
                        }
                        break;
                    }
                    default:
                        // Ordinals above 6 are rejected with an exception instead of being
                        // ignored.
                        throw new IllegalStateException("Unidentified operation!");
                }
                break;
            }
            default:
                ((FileOperations) object).callback.accept((String) argument);
                // Any taskKind other than 0 or 1 ends here, and the argument must be a String.
                break;
        }
    }

}
