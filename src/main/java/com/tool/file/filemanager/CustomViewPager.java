/*
 * A ViewPager with the two standard constructors, so layouts can inflate it. It adds h, which
 * forwards to setCurrentItem, and a listener interface with empty defaults.
 */
package com.tool.file.filemanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager that the media screens put in their layouts (video_viewpager).
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** ViewPager's pending-populate flag; h(item, 0, smooth, false) is setCurrentItem(item, smooth). */
    public boolean n;

    /**
     * velocity and always are ignored. Only item and smoothScroll reach setCurrentItem.
     */
    public void h(int item, int velocity, boolean smoothScroll, boolean always) {
        setCurrentItem(item, smoothScroll);
    }

    /** A page listener that only needs onPageSelected. */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
        @Override
        default void onPageScrolled(int position, float offset, int offsetPixels) {
        }

        @Override
        default void onPageScrollStateChanged(int state) {
        }
    }
}
