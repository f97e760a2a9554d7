/*
 * Close button of the search bar: undoes what VideoSearchOpenListener showed and gives the grid
 * the full list again through updateList, dropping any search result.
 */
package com.tool.file.filemanager;

import android.view.View;

/**
 * Leaves search mode: hides the keyboard, restores the toolbar and header, and resets the list to
 * all videos.
 */
public final class VideoSearchCloseListener implements View.OnClickListener {
    public final VideoActivity activity;

    public VideoSearchCloseListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoActivity activity = this.activity;
        KeyboardUtils.hideKeyboard(activity);
        activity.binding.searchLayout.setVisibility(View.GONE);
        activity.binding.toolbarLayout.setVisibility(View.VISIBLE);
        activity.binding.headerLayout.setVisibility(View.VISIBLE);
        // videos is the same list as videoList, so this shows the entries as last loaded.
        activity.updateList(activity.videos);
    }
}
