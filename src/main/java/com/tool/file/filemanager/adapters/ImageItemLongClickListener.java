/*
 * Begins multi-select from a long press on a grid item: it sets the static
 * FileListFragment.multiSelectMode and toggles the grid check icon at the holder's current
 * position.
 */
package com.tool.file.filemanager.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.adapters.holders.ItemViewHolder;
import com.tool.file.filemanager.fragments.FileListFragment;

/**
 * Grid version of ListItemLongClickListener: it starts multi-select the same way but toggles
 * checkIconGrid. It always consumes the press.
 */
public final class ImageItemLongClickListener implements View.OnLongClickListener {
    public final MediaAdapterItems adapter;
    public final RecyclerView.ViewHolder holder;
    public final ItemViewHolder itemHolder;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        // In go-back-row mode nothing changes, yet true is still returned, so the press is
        // consumed and no click follows.
        if (!MainActivity.goBackRow) {
            // Set before toggleChecked runs, so the flag is already on during the toggle.
            FileListFragment.multiSelectMode = true;
            adapter.toggleChecked(holder.getAdapterPosition(), this.itemHolder.checkIconGrid);
        }
        return true;
    }

    public ImageItemLongClickListener(MediaAdapterItems adapter, RecyclerView.ViewHolder holder, ItemViewHolder itemHolder) {
        this.adapter = adapter;
        this.holder = holder;
        this.itemHolder = itemHolder;
    }
}
