/*
 * Holds the row's entry, position and holder from the time the listener was made, and passes that
 * position with the row's check image to the adapter's toggleSelection. Rows whose entry type is
 * -1 are never toggled. Returning true ends the press there.
 */
package com.tool.file.filemanager.adapters;

import android.view.View;

import com.tool.file.filemanager.adapters.data.NavEntry;
import com.tool.file.filemanager.adapters.holders.ItemViewHolder;

/**
 * A long press on a row of the archive listing checks or unchecks it.
 */
public class ZipEntryLongClickListener implements View.OnLongClickListener {
    public final FileBrowserAdapter adapter;
    public final NavEntry entry;
    public final int position;
    public final ItemViewHolder holder;

    public ZipEntryLongClickListener(FileBrowserAdapter adapter, NavEntry entry, int position, ItemViewHolder holder) {
        this.adapter = adapter;
        this.entry = entry;
        // Fixed at creation, so a new listener is needed when the row is bound at another
        // position.
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (entry.type != -1) adapter.toggleSelection(position, holder.checkImageView);
        return true;
    }
}
