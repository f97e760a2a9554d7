package com.tool.file.filemanager.fragments;

import android.database.Cursor;

import com.tool.file.filemanager.database.models.CloudAccount;
import com.tool.file.filemanager.exceptions.PluginException;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.FileType;
import com.tool.file.filemanager.utils.application.AppConfig;

import java.util.List;

/**
 * Runs over the cloud plugin's key rows (columns _id, client_id, client_secret; _id 2 Google
 * Drive, 3 Dropbox, 4 Box, 5 OneDrive) off the UI thread. For every service whose account is
 * stored in the cloud database an account of that type is added to FileOperations, once.
 */
public final class CloudKeys extends AppConfig.BackgroundTask {
    public final CloudSheetFragment fragment;
    public final Cursor data;

    public CloudKeys(CloudSheetFragment fragment, Cursor data) {
        this.fragment = fragment;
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
                CloudAccount account = fragment.dbHelper.findEntry(type);
                if (account != null) {
                    addAccount(type);
                }
            } while (data.moveToNext());
        } catch (PluginException e) {
            e.printStackTrace();
        } finally {
            data.close();
        }
        return null;
    }

    private static void addAccount(FileType type) {
        List<com.prilaren.si.interfaces.a_2> accounts = FileOperations.getInstance().getAccounts();
        synchronized (accounts) {
            for (com.prilaren.si.interfaces.a_2 account : accounts) {
                if (accountType(account) == type) {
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

    private static FileType accountType(com.prilaren.si.interfaces.a_2 account) {
        if (account instanceof com.prilaren.si.services.c_2) return FileType.GDRIVE;
        if (account instanceof com.prilaren.si.services.b_2) return FileType.DROPBOX;
        if (account instanceof com.prilaren.si.services.a_2) return FileType.BOX;
        if (account instanceof com.prilaren.si.services.d_2) return FileType.ONEDRIVE;
        return null;
    }

    @Override
    public void onResult(Object result) {
    }
}
