/*
 * Page-selection callback: MediaPlayerview builds it with no argument, and a VideoPlayActivity
 * passes itself in.
 */
package com.tool.file.filemanager.activities;

import android.view.View;
import android.widget.TextView;

import com.tool.file.filemanager.CustomViewPager;
import com.tool.file.filemanager.adapters.data.MediaItem;

/**
 * Mirrors the selected page into MediaPlayerview.currentPosition, or, made with a
 * VideoPlayActivity, into that player's position and title.
 */
public final class PageChangeListener implements CustomViewPager.OnPageChangeListener {

    public final VideoPlayActivity activity;

    public PageChangeListener() {
        this(null);
    }

    public PageChangeListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(final int pos) {
        // With a null activity, the static MediaPlayerview position is the only state to update.
        if (activity == null) {
            MediaPlayerview.currentPosition = pos;
            return;
        }
        int position = pos;
        // On every page change the player's toolbar is shown again, then its position and title
        // follow the new index; pos must be a valid index into activity.items.
        this.activity.toolbar.setVisibility(View.VISIBLE);
        this.activity.position = position;
        ((TextView) this.activity.binding.title).setText(((MediaItem) this.activity.items.get(position)).name);
    }
}
