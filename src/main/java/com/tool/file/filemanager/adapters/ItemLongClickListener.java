/*
 * Toggles the selected flag of the long-pressed row's item in the adapter's list, then redraws
 * only that row.
 */
package com.tool.file.filemanager.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.adapters.holders.ItemViewHolder;

/**
 * Long press on a storage-list row: the row is selected or unselected and redrawn.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final FileAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final ItemViewHolder itemHolder;

    public ItemLongClickListener(FileAdapter adapter, RecyclerView.ViewHolder holder, ItemViewHolder itemHolder) {
        this.adapter = adapter;
        this.holder = holder;
        this.itemHolder = itemHolder;
    }

    @Override
    public final boolean onLongClick(View v) {
        int position = holder.getAdapterPosition();
        // An unbound holder reports a position of -1, so invalid positions return false, leaving
        // the press unconsumed rather than indexing out of range.
        if (position < 0 || position >= adapter.items.size()) return false;
        FileAdapter.ListItem item = adapter.items.get(position);
        item.selected = !item.selected;
        adapter.notifyItemChanged(position);
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
