/*
 * Routes a row tap back to the Documents_list that owns the adapter, reaching it through the
 * adapter's owner. Item and position are fixed when the row is bound; onBindViewHolder creates a
 * new listener on each bind.
 */
package com.tool.file.filemanager;

import android.view.View;

import com.tool.file.filemanager.Modelclass.FileMetadata;
import com.tool.file.filemanager.adapters.holders.FileViewHolder;

public final class DocumentClickListener implements View.OnClickListener {
    public final FileMetadata item;
    public final Documents_list.DocumentsAdapter owner;
    public final int position;

    public DocumentClickListener(final Documents_list.DocumentsAdapter documentsAdapter, FileMetadata document, int position, FileViewHolder fileViewHolder) {
        this.owner = documentsAdapter;
        this.item = document;
        this.position = position;
    }

    /**
     * In selection mode a tap toggles the item at the position given at construction. Otherwise it
     * opens the document. DocumentLongClickListener is what turns selection mode on.
     */
    @Override
    public final void onClick(View view) {
        // The adapter's owner must be a DocumentsListOwner, or this cast throws. Documents_list
        // builds its only adapter with one.
        Documents_list documentsList = ((Documents_list.DocumentsListOwner) this.owner.owner).documentsList;
        if (documentsList.selectionMode) {
            documentsList.toggleSelection(this.item, this.position);
        } else {
            documentsList.openDocument(this.item);
        }
    }
}
