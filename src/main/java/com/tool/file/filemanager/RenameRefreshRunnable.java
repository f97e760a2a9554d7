/*
 * Runs on the UI thread after a rename's media scan. It refreshes the documents adapter and the
 * activity's views, then closes the rename dialog held by the RenameFileListener.
 */
package com.tool.file.filemanager;

public final class RenameRefreshRunnable implements Runnable {
    public final RenameScanListener scanListener;

    public RenameRefreshRunnable(RenameScanListener scanListener) {
        this.scanListener = scanListener;
    }

    @Override
    public final void run() {
        RenameScanListener scanListener = this.scanListener;
        scanListener.listener.activity.documentsAdapter.refresh();
        scanListener.listener.activity.refreshViews();
        scanListener.listener.dialog.dismiss();
    }
}
