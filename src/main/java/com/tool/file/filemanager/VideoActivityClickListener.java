package com.tool.file.filemanager;

import android.view.View;

/**
 * Forwards every click to handleClick, whichever view was clicked.
 */
public final class VideoActivityClickListener implements View.OnClickListener {
    public final VideoActivity activity;

    public VideoActivityClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.handleClick();
    }
}
