/*
 * Pairs the color preference screen's root LinearLayout with its single RecyclerView. The caller
 * passes both views already found, and getRoot returns the root for use as the content view.
 */
package com.tool.file.filemanager.databinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of layout activity_color_preference, looked up by Color_preference.
 */
public final class ColorPreferenceBinding {

    private final LinearLayout rootView;

    /**
     * The list of colors; its adapter is attached by the caller.
     */
    public final RecyclerView rvColors;

    public ColorPreferenceBinding(LinearLayout rootView, RecyclerView rvColors) {
        this.rootView = rootView;
        this.rvColors = rvColors;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
