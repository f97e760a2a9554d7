/*
 * Keeps owner and argument untyped and casts them per kind inside run. Wrong types therefore fail
 * with ClassCastException when the job runs, not when it is made. Kinds other than 3 and 6 fall to
 * the default branch and do nothing. Kind 3 reads the fragment's currentPath at run time, so if
 * the path changes after the job is posted, the newer path is the one removed.
 */
package com.obrazo.sdk.workers;

import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.database.UtilitiesDatabase;
import com.tool.file.filemanager.database.models.UtilitiesEntry;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.utils.FileOperations;

/**
 * Background jobs picked by kind. Kind 3 (MainActivity, FileListFragment): the folder shown by the
 * fragment is no longer kept as a list, so its LIST row is removed before the GRID row is saved.
 * Kind 6 (FileOperations, path): tells the storage listener that the path joined the history.
 */
public final class i implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object argument;

    public i(Object owner, int kind, Object argument) {
        this.owner = owner;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                MainActivity activity = (MainActivity) owner;
                FileListFragment fragment = (FileListFragment) argument;
                activity.storageDatabase.removeFromDatabase(
                        new UtilitiesEntry(UtilitiesDatabase.EntryType.LIST, fragment.currentPath));
                break;
            }
            case 6: {
                FileOperations operations = (FileOperations) owner;
                // Without a listener, the path is passed to no one.
                if (operations.listener != null) operations.listener.onHistoryAdded((String) argument);
                break;
            }
            default:
                break;
        }
    }
}
