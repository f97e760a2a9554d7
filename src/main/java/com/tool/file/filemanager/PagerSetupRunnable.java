/*
 * Posted by ImagePagerLoader to the UI thread once selectedItems is filled. It creates an
 * ImagePagerAdapter over that list, installs it on the shared static viewPager, jumps to the
 * opened image and attaches PagerPageChangeListener.
 */
package com.tool.file.filemanager;

import android.util.Log;
import android.view.LayoutInflater;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Runs on the UI thread: builds the ImagePagerAdapter and wires the
 * page-change listener.
 */
public final class PagerSetupRunnable implements Runnable {
    public final ImagePagerLoader loader;

    public PagerSetupRunnable(ImagePagerLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        Open_image_activity activity = loader.activity;
        ArrayList items = activity.selectedItems;
        com.tool.file.filemanager.adapters.ImagePagerAdapter pagerAdapter = new com.tool.file.filemanager.adapters.ImagePagerAdapter();
        pagerAdapter.activity = activity;
        // The adapter holds the same list object as the activity, not a copy, so removals through
        // either one are seen by both.
        pagerAdapter.items = items;
        Log.e("Swipe_Adapter_New", "onClick position size: " + items.size());
        pagerAdapter.inflater = LayoutInflater.from(activity);
        new com.tool.file.filemanager.utils.PagerUtils();
        activity.adapter = pagerAdapter;
        ViewPager viewPager = Open_image_activity.viewPager;
        viewPager.setAdapter(activity.adapter);
        // lastPosition was set by the loader to the opened image's index within the filtered list.
        Open_image_activity.viewPager.setCurrentItem(activity.lastPosition);
        // Added after setCurrentItem, so that initial jump does not pass through the listener.
        Open_image_activity.viewPager.addOnPageChangeListener(new PagerPageChangeListener(this));
    }
}
