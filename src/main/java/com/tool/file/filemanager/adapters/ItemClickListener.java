/*
 * Keeps references to the adapter, the row's view holder and its ItemViewHolder, so each click
 * acts on whatever position and check icon that holder has when tapped.
 */
package com.tool.file.filemanager.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.adapters.holders.ItemViewHolder;

/**
 * Row click: toggles the row's check icon while MainActivity.goBackRow is false, otherwise
 * asks mainFragment to open the current path.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final MediaAdapterItems adapter;
    public final RecyclerView.ViewHolder holder;
    public final ItemViewHolder itemHolder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (!MainActivity.goBackRow) {
            // If the holder is detached or its row is being removed, getAdapterPosition gives
            // RecyclerView.NO_POSITION (-1), and that is passed to toggleChecked as it is.
            this.adapter.toggleChecked(this.holder.getAdapterPosition(), this.itemHolder.checkIcon);
        } else {
            this.adapter.mainFragment.openCurrentPath();
        }
    }

    public ItemClickListener(MediaAdapterItems adapter, RecyclerView.ViewHolder holder, ItemViewHolder itemHolder) {
        this.adapter = adapter;
        this.holder = holder;
        this.itemHolder = itemHolder;
    }
}
