/*
 * Callback for MediaScannerConnection. For each finished scan it logs, at info level under the
 * "ExternalStorage" tag, the scanned path and the content URI it received, joined by a colon.
 */
package com.tool.file.filemanager;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs each file the media scanner has finished scanning.
 */
public final class MediaScanListener implements android.media.MediaScannerConnection.OnScanCompletedListener {

    public MediaScanListener() {
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        StringBuilder sb = new StringBuilder();
        sb.append("Scanned ");
        sb.append(str);
        sb.append(":");
        sb.append(uri);
        Log.i("ExternalStorage", sb.toString());
    }
}
