package com.tool.file.filemanager;

import android.widget.Toast;

public final class DeleteCompletionRunnable implements Runnable {
    public final Documents_list documents;

    public DeleteCompletionRunnable(Documents_list documentsList) {
        this.documents = documentsList;
    }

    @Override
    public final void run() {
        Documents_list documentsList = documents;

        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(documentsList, documentsList.getString(R.string.delete_sccussfully), 0).show();
        // The list is reloaded before selection mode is turned off.
        documentsList.documentList = documentsList.loadDocuments();
        documentsList.documentsAdapter.refresh();

        // 8 is View.GONE.
        documentsList.binding.selectionLayout.setVisibility(8);
        
        documentsList.selectionMode = false;
    }
}
