/*
 * Used by the popup's open-with entry after the popup has been dismissed. It hands the earliest
 * selected document in list order to openWith.
 */
package com.tool.file.filemanager;

import android.view.View;

/**
 * Acts on the first selected document only; an empty selection throws.
 */
public final class DocumentsOpenWithListener implements View.OnClickListener {
    public final Documents_list activity;

    public DocumentsOpenWithListener(Documents_list activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Documents_list activity = this.activity;
        activity.openWith(activity.getSelectedDocuments().get(0));
    }
}
