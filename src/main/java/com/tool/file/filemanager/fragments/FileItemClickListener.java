/*
 * Forwards taps and long presses on the LAN file list to LanConnectionFragment.handleItemClick,
 * after first asking the adapter to rebind the touched row. Both callbacks behave the same.
 */
package com.tool.file.filemanager.fragments;

import android.view.View;

import com.tool.file.filemanager.LongPressItemTouchListener;

public final class FileItemClickListener implements LongPressItemTouchListener.ItemClickListener {

    public final LanConnectionFragment fragment;

    public FileItemClickListener(LanConnectionFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // Needs fragment.fileListHelper and its adapter to exist already; LoadViewsTask sets both
        // before it registers this listener.
        fragment.fileListHelper.adapter.notifyItemChanged(position);
        LanConnectionFragment.handleItemClick(fragment,view, position);
    }

    @Override
    public final void onItemLongClick(View view, int position) {
        fragment.fileListHelper.adapter.notifyItemChanged(position);
        LanConnectionFragment.handleItemClick(fragment,view, position);
    }
}
