/*
 * Search button of the gallery: requests the keyboard for the search input and swaps the title and
 * search icon for the search layout, which VideoSearchCloseListener or VideoSearchBarHideListener
 * hide again later.
 */
package com.tool.file.filemanager;

import android.view.View;

/**
 * Hides the title bar and shows the search UI.
 */
public final class VideoSearchOpenListener implements android.view.View.OnClickListener {
    public final VideoActivity activity;

    public VideoSearchOpenListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        VideoActivity activity = this.activity;
        // Same steps as ImagesSearchOpenListener. The keyboard is requested for searchInput before
        // the search layout becomes visible.
        KeyboardUtils.showKeyboard(activity, activity.binding.searchInput);
        activity.binding.titleLayout.setVisibility(View.GONE);
        activity.binding.searchLayout.setVisibility(View.VISIBLE);
        // The search icon hides as well, so it can't be tapped again while the search layout is
        // open.
        activity.binding.searchIcon.setVisibility(View.GONE);
    }
}
