/*
 * A Runnable that saves one SMB connection (host, user, password, port) through the main
 * activity's storage database.
 */
package com.tool.file.filemanager.activities;

import com.tool.file.filemanager.database.UtilitiesDatabase;

public final class SmbSyncTask implements Runnable {

    public final MainActivity activity;

    public final String host;
    public final String user;
    public final String password;
    public final String port;

    public SmbSyncTask(final MainActivity _activity, final String serverIpAddress, final String username, final String password, final String serverPortNumber) {
        activity = _activity;
        host = serverIpAddress;
        user = username;
        this.password = password;
        port = serverPortNumber;
    }

    @Override
    public final void run() {
       // Runs on whatever thread executes this Runnable. The port stays a String, exactly as it
       // was given to the constructor.
       activity.storageDatabase.saveConnection(UtilitiesDatabase.EntryType.SMB, host, user, password, port);
    }
}
