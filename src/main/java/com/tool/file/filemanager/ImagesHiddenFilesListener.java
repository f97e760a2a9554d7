/*
 * Click handler for the gallery's hidden-files button: it holds the gallery and, on any click,
 * asks it to open the hidden-files screen.
 */
package com.tool.file.filemanager;

import android.view.View;

/**
 * Forwards the click to ImagesActivity.
 */
public final class ImagesHiddenFilesListener implements android.view.View.OnClickListener {
    public final ImagesActivity activity;

    public ImagesHiddenFilesListener(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Only forwards the click. The clicked view is ignored, so this fits any button.
        activity.openHiddenFiles();
    }
}
