/*
 * Wired to the gallery's list button in onCreate, and each click calls openVideoList on the
 * activity it was built with.
 */
package com.tool.file.filemanager;

import android.view.View;

/**
 * Forwards every click to openVideoList, whichever view was clicked.
 */
public final class VideoListButtonListener implements View.OnClickListener {
    public final VideoActivity activity;

    public VideoListButtonListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.openVideoList();
    }
}
