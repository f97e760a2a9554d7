/*
 * Used by VideoActivity.onBackPressed as well as by clicks; it swaps the search layout back for
 * the toolbar, while the grid keeps showing any search result.
 */
package com.tool.file.filemanager;

import android.view.View;

/**
 * Closes the search bar and shows the toolbar; the keyboard, header and list are left as they are.
 */
public final class VideoSearchBarHideListener implements View.OnClickListener {
    public final VideoActivity activity;

    public VideoSearchBarHideListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoActivity activity = this.activity;
        activity.binding.searchLayout.setVisibility(View.GONE);
        activity.binding.toolbarLayout.setVisibility(View.VISIBLE);
    }
}
