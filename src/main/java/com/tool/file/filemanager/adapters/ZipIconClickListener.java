/*
 * Reuses the parent's fields and rule: onClick just calls onLongClick, so a row of type -1 is
 * ignored here too and the returned true is dropped.
 */
package com.tool.file.filemanager.adapters;

import android.view.View;

import com.tool.file.filemanager.adapters.data.NavEntry;
import com.tool.file.filemanager.adapters.holders.ItemViewHolder;

/**
 * A tap on the icon of a row of the archive listing checks or unchecks it, as a long press does.
 */
public final class ZipIconClickListener extends ZipEntryLongClickListener implements View.OnClickListener {

    public ZipIconClickListener(FileBrowserAdapter adapter, NavEntry entry, int position, ItemViewHolder holder) {
        super(adapter, entry, position, holder);
    }

    @Override
    public void onClick(View v) {
        onLongClick(v);
    }
}
