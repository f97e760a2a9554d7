/*
 * A pager adapter whose pages are the views themselves: isViewFromObject compares by identity and
 * destroyItem removes the view. getItemPosition forces every page to be rebuilt after
 * notifyDataSetChanged, and paging state is neither saved nor restored.
 */
package com.tool.file.filemanager.adapters;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public final class StubPagerAdapter extends PagerAdapter {


    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // The object must be the page View itself, as isViewFromObject assumes.
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        throw null;
    }


    @Override
    public final int getItemPosition(Object obj) {
        // Every page is rebuilt after a data change.
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        throw null;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * No state is kept, so restoring ignores the bundle, matching saveState's null.
     */
    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }
}
