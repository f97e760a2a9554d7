/*
 * Click handler that routes the back button tap to VideoActivity.onBackPressed. It therefore takes
 * the same path as the system back key, including any override in that activity.
 */
package com.tool.file.filemanager;

import android.view.View;

/**
 * Back button: forwards to the activity's back handling.
 */
public final class VideoBackClickListener implements android.view.View.OnClickListener {
    public final VideoActivity activity;

    public VideoBackClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        activity.onBackPressed();
    }
}
