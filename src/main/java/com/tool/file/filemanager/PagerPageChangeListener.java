package com.tool.file.filemanager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Tracks the current page, drops missing entries from the adapter and
 * updates the toolbar title and visibility as pages change.
 */
public final class PagerPageChangeListener implements androidx.viewpager.widget.i {
    public final PagerSetupRunnable setup;

    public PagerPageChangeListener(PagerSetupRunnable setup) {
        this.setup = setup;
    }

    @Override
    public final void a(float f, int i) {
    }

    @Override
    public final void b(int i) {
    }

    @Override
    public final void e(int i) {
        ImagePagerLoader loader = setup.loader;
        // lastPosition drives the share and delete buttons, so it is updated before anything else.
        loader.activity.lastPosition = i;
        while (i < loader.activity.selectedItems.size() && loader.activity.selectedItems.get(i) == null) {
            com.tool.file.filemanager.adapters.ImagePagerAdapter pagerAdapter = loader.activity.adapter;
            List<com.tool.file.filemanager.adapters.data.MediaItem> adapterItems = pagerAdapter.items;
            if (i < adapterItems.size()) {
                // The adapter's items list is selectedItems, so this removal shrinks both.
                adapterItems.remove(i);
                pagerAdapter.g();
            }
            loader.activity.adapter.g();
            // After removal, i is still valid if a later entry moved into it (null ones are
            // removed in turn); otherwise i - 1 is used, whose own selection sets the title. E.g.
            // with three items and the last one null, size becomes 2, so index 1 is used.
            if (i < loader.activity.selectedItems.size()) {
                Open_image_activity.viewPager.setCurrentItem(i);
            } else if (i > 0) {
                Open_image_activity.viewPager.setCurrentItem(i - 1);
            }
        }
        if (i >= loader.activity.selectedItems.size()) {
            return;
        }
        Open_image_activity.toolbar.setTitle(((com.tool.file.filemanager.adapters.data.MediaItem) loader.activity.selectedItems.get(i)).name);
        if (Open_image_activity.toolbar != null && Open_image_activity.toolbarBottom != null) {
            Open_image_activity.toolbar.setVisibility(View.VISIBLE);
            Open_image_activity.toolbarBottom.setVisibility(View.VISIBLE);
        }
    }
}
