/*
 * Handles taps on a grid-mode file item by passing the entry, the holder's current position and
 * the adapter's listItems to mainFragment.onItemClick, together with the grid check icon, and then
 * refreshing the selection count. The FileEntry is fixed at construction, while the position and
 * goBackRow are read at click time.
 */
package com.tool.file.filemanager.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.adapters.holders.ItemViewHolder;

public final class ImageItemClickListener implements View.OnClickListener {
    public final MediaAdapterItems adapter;
    public final RecyclerView.ViewHolder holder;
    public final FileEntry item;
    public final ItemViewHolder itemHolder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // checkIconGrid is passed where AdapterClickListener's row branch passes checkIcon.
        this.adapter.mainFragment.onItemClick(MainActivity.goBackRow, this.holder.getAdapterPosition(), this.item, this.adapter.listItems, this.itemHolder.checkIconGrid);
        this.adapter.mainFragment.updateSelectionCount();
    }

    /**
     * The position argument is not kept; onClick reads the position from the holder at click time.
     */
    public ImageItemClickListener(int position, RecyclerView.ViewHolder holder, MediaAdapterItems adapter, FileEntry fileEntry, ItemViewHolder itemHolder) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = fileEntry;
        this.itemHolder = itemHolder;
    }
}
