/*
 * Built per row in onBindViewHolder with that row's item and position. It reaches the screen
 * through the adapter's DocumentsListOwner, like DocumentClickListener.
 */
package com.tool.file.filemanager;

import android.view.View;

import com.tool.file.filemanager.Modelclass.FileMetadata;
import com.tool.file.filemanager.adapters.holders.FileViewHolder;

/**
 * A long press enters selection mode and selects the pressed item.
 */
public final class DocumentLongClickListener implements View.OnLongClickListener {
    public final FileMetadata item;
    public final Documents_list.DocumentsAdapter owner;
    public final int position;

    public DocumentLongClickListener(final Documents_list.DocumentsAdapter documentsAdapter, FileMetadata document, int position, FileViewHolder fileViewHolder) {
        this.owner = documentsAdapter;
        this.item = document;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        Documents_list documentsList = ((Documents_list.DocumentsListOwner) this.owner.owner).documentsList;

        // While selection mode is on, a long press does nothing, so it cannot toggle an item off.
        // Returning true consumes it, so no click follows.
        if (!documentsList.selectionMode) {
            // The flag must be set before toggleSelection. refreshViews, called inside it, keeps
            // selectionMode only while it is already true and the count is above zero. Setting the
            // flag afterwards would leave the selection bar hidden for the first item.
            documentsList.selectionMode = true;
            documentsList.toggleSelection(this.item, this.position);
        }
        return true;
    }
}
