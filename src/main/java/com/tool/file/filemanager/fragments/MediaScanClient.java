/*
 * Receives media scanner callbacks, logging the path of each finished scan and doing nothing when
 * the scanner connects.
 */
package com.tool.file.filemanager.fragments;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("SCAN completed", path);
    }

    @Override
    public void onMediaScannerConnected() {
    }
}
