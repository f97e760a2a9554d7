package com.tool.file.filemanager.activities;

import com.tool.file.filemanager.CustomViewPager;

/**
 * Mirrors the selected page into MediaPlayerview.currentPosition.
 */
public final class PageChangeListener implements CustomViewPager.OnPageChangeListener {
    @Override
    public final void onPageSelected(final int pos) {
        MediaPlayerview.currentPosition = pos;
    }
}
