/*
 * Touch listener for an AnimatedListFragment list that clears the item animations on the first
 * touch and then lets the touch pass on.
 */
package com.tool.file.filemanager.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * {@link View.OnTouchListener} that stops the animations when touched.
 *
 * @see AnimatedListFragment
 */
public final class ListTouchListener implements View.OnTouchListener {
    public final AnimatedListFragment fragment;

    public ListTouchListener(AnimatedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Children are cleared only when stopAnims is set and the adapter is not yet marked
        // animated.
        if (fragment.stopAnims) {
            if (!fragment.adapter.animated) {
                // Clear all the running animations
                for (int i = 0; i < fragment.binding.listView.getChildCount(); ++i) {
                    View child = fragment.binding.listView.getChildAt(i);
                    if (child != null) child.clearAnimation();
                }
            }
        }
        // These writes run on every touch, so the clearing branch stays off until stopAnims
        // becomes true again.
        fragment.adapter.animated = true;
        fragment.stopAnims = false;
        // Returning false leaves the event unconsumed, so the list still handles it.
        return false;
    }
}
