/*
 * Redraws a file list adapter whenever its Handler delivers a message, so a background thread can
 * ask for a refresh through a Handler on the main thread.
 */
package com.tool.file.filemanager;

import android.os.Handler;
import android.os.Message;

public final class AdapterRefreshCallback implements Handler.Callback {
    public final FileListHelper.FileListAdapter adapter;

    public AdapterRefreshCallback(FileListHelper.FileListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // The message's what and payload are ignored, and any message redraws every row.
        adapter.notifyDataSetChanged();
        // Returning true marks the message handled, so the Handler's own handleMessage is not
        // called.
        return true;
    }
}
