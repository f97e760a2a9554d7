/*
 * Runs after a delete on a Documents_list screen. It shows a success toast, reloads the documents
 * into the activity's documentList, asks the adapter to refresh, then leaves selection mode by
 * hiding the selection bar and clearing the selectionMode flag.
 */
package com.tool.file.filemanager;

import android.view.View;
import android.widget.Toast;

public final class DeleteCompletionRunnable implements Runnable {
    public final Documents_list documents;

    public DeleteCompletionRunnable(Documents_list documentsList) {
        this.documents = documentsList;
    }

    @Override
    public final void run() {
        Documents_list documentsList = documents;

        Toast.makeText(documentsList, documentsList.getString(R.string.delete_sccussfully), Toast.LENGTH_SHORT).show();
        // The list is reloaded before refresh() is called, so the refresh runs after documentList
        // holds the post-delete result.
        documentsList.documentList = documentsList.loadDocuments();
        documentsList.documentsAdapter.refresh();

        documentsList.binding.selectionLayout.setVisibility(View.GONE);
        
        documentsList.selectionMode = false;
    }
}
