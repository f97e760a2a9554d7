/*
 * Takes the media scanner's callback after a document rename. It logs the scanned path, reloads
 * the documents list into the activity, and posts RenameRefreshRunnable to the UI thread when the
 * documents adapter exists.
 */
package com.tool.file.filemanager;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class RenameScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final RenameFileListener listener;

    public RenameScanListener(RenameFileListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + str + ":" + uri);
        RenameFileListener listener = this.listener;
        Documents_list activity = listener.activity;
        // The reload runs on the scanner's callback thread; only the view updates are moved to the
        // UI thread.
        activity.documentList = activity.loadDocuments();
        if (listener.activity.documentsAdapter != null) {
            listener.activity.runOnUiThread(new RenameRefreshRunnable(this));
        }
    }
}
