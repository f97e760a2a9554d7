package com.tool.file.filemanager.activities;

import android.view.View;
import android.widget.TextView;

import com.tool.file.filemanager.CustomViewPager;
import com.tool.file.filemanager.adapters.data.MediaItem;

public final class PageChangeListener implements CustomViewPager.OnPageChangeListener {

    public final VideoPlayActivity activity;

    public PageChangeListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.toolbar.setVisibility(View.VISIBLE);
        this.activity.position = position;
        ((TextView) this.activity.binding.title).setText(((MediaItem) this.activity.items.get(position)).name);
    }
}
