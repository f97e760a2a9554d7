/*
 * Logs each finished media scan at info level under the "ExternalStorage" tag, with the scanned
 * path and the Uri that was returned.
 */
package com.tool.file.filemanager;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class ScanLogListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String str, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + str + ":" + uri);
    }
}
