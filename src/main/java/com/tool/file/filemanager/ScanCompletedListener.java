/*
 * Scan callback that ignores its result, for scans needing no follow-up.
 */
package com.tool.file.filemanager;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
