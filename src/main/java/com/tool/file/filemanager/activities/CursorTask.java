package com.tool.file.filemanager.activities;

import android.database.Cursor;

import com.tool.file.filemanager.database.CloudDatabase;
import com.tool.file.filemanager.database.models.CloudAccount;
import com.tool.file.filemanager.exceptions.PluginException;
import com.tool.file.filemanager.fragments.CloudSheetFragment;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.FileType;
import com.tool.file.filemanager.utils.application.AppConfig;

import java.util.List;

/**
 * Reads the cloud plugin's key rows (loaders 5463 and 5472: _id 2 Google Drive, 3 Dropbox, 4 Box,
 * 5 OneDrive) off the UI thread, for MainActivity and the cloud sheet. For every service whose
 * account is stored in the cloud database, an account of that type joins FileOperations once; the drawer is refreshed afterwards.
 */
public final class CursorTask extends AppConfig.BackgroundTask {
    public final CloudDatabase cloudDatabase;
    public final Cursor data;

    public CursorTask(MainActivity activity, Cursor data) {
        this(activity.cloudDatabase, data);
    }

    public CursorTask(CloudSheetFragment fragment, Cursor data) {
        this(fragment.dbHelper, data);
    }

    private CursorTask(CloudDatabase cloudDatabase, Cursor data) {
        this.cloudDatabase = cloudDatabase;
        this.data = data;
    }

    @Override
    public Object doInBackground2() {
        try {
            if (!data.moveToFirst()) {
                return null;
            }
            do {
                FileType type;
                switch (data.getInt(0)) {
                    case 2:
                        type = FileType.GDRIVE;
                        break;
                    case 3:
                        type = FileType.DROPBOX;
                        break;
                    case 4:
                        type = FileType.BOX;
                        break;
                    case 5:
                        type = FileType.ONEDRIVE;
                        break;
                    default:
                        continue;
                }
                CloudAccount account = cloudDatabase.findEntry(type);
                if (account != null) {
                    addAccount(type);
                }
            } while (data.moveToNext());
        } catch (PluginException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void addAccount(FileType type) {
        FileOperations dataUtils = FileOperations.getInstance();
        synchronized (dataUtils) {
            List<com.prilaren.si.interfaces.a_2> accounts = dataUtils.accounts;
            for (com.prilaren.si.interfaces.a_2 account : accounts) {
                if (type == FileType.GDRIVE && account instanceof com.prilaren.si.services.c_2
                        || type == FileType.DROPBOX && account instanceof com.prilaren.si.services.b_2
                        || type == FileType.BOX && account instanceof com.prilaren.si.services.a_2
                        || type == FileType.ONEDRIVE && account instanceof com.prilaren.si.services.d_2) {
                    return;
                }
            }
            switch (type) {
                case GDRIVE:
                    accounts.add(new com.prilaren.si.services.c_2());
                    break;
                case DROPBOX:
                    accounts.add(new com.prilaren.si.services.b_2());
                    break;
                case BOX:
                    accounts.add(new com.prilaren.si.services.a_2());
                    break;
                default:
                    accounts.add(new com.prilaren.si.services.d_2());
                    break;
            }
        }
    }

    @Override
    public void onResult(Object result) {
        if (MainActivity.drawerController != null) {
            MainActivity.drawerController.refreshDrawer();
        }
    }
}
