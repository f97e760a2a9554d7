/*
 * MediaAdapterItems builds one of these per bound row of the linear list, holding the adapter and
 * both holder forms of that row. onLongClick reads the static goBackRow, which the adapter's
 * wrapper sets just before calling it. When that flag is false, it passes the row's current
 * adapter position and check icon to toggleChecked.
 */
package com.tool.file.filemanager.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.adapters.holders.ItemViewHolder;
import com.tool.file.filemanager.fragments.FileListFragment;

/**
 * Long press on a list row. While MainActivity.goBackRow is false it turns on multi-select and
 * toggles the row's check icon. It always returns true, so no click follows.
 */
public final class ListItemLongClickListener implements View.OnLongClickListener {
    public final MediaAdapterItems adapter;
    public final RecyclerView.ViewHolder holder;
    public final ItemViewHolder itemHolder;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        if (!MainActivity.goBackRow) {
            FileListFragment.multiSelectMode = true;
            // The position is read at press time rather than stored, so it still matches after
            // rows move. toggleChecked ignores a position outside the list, such as -1 for a
            // holder no longer shown.
            this.adapter.toggleChecked(this.holder.getAdapterPosition(), this.itemHolder.checkIcon);
        }
        return true;
    }

    public ListItemLongClickListener(MediaAdapterItems adapter, RecyclerView.ViewHolder holder, ItemViewHolder itemHolder) {
        this.adapter = adapter;
        this.holder = holder;
        this.itemHolder = itemHolder;
    }
}
