package com.tool.file.filemanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager that the media screens put in their layouts (video_viewpager).
 */
public class CustomViewPager extends ViewPager {
    /** ViewPager's populate-pending flag, which the callers clear before h; setCurrentItem clears it itself. */
    public boolean n;

    /** A listener that only needs the page selected. */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
        @Override
        default void onPageScrolled(int position, float offset, int offsetPixels) {
        }

        @Override
        default void onPageScrollStateChanged(int state) {
        }
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** ViewPager's setCurrentItemInternal(item, smoothScroll, always, velocity). */
    public void h(int item, int velocity, boolean smoothScroll, boolean always) {
        setCurrentItem(item, smoothScroll);
    }
}
