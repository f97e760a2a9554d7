/*
 * Handles the popup's properties entry. It builds a ParcelableItem from the first selected
 * document and passes it, with the popup, to Documents_list.showProperties, which dismisses the
 * popup and opens the details dialog.
 */
package com.tool.file.filemanager;

import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;

public final class DocumentsPropertiesClickListener implements android.view.View.OnClickListener {
    public final Documents_list documentsList;
    public final PopupWindow popup;

    public DocumentsPropertiesClickListener(Documents_list documentsList, PopupWindow popupWindow) {
        this.documentsList = documentsList;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Always uses the first selected document. An empty selection throws, the error is logged,
        // and showProperties is not called.
        Documents_list activity = documentsList;
        try {
            ArrayList<com.tool.file.filemanager.Modelclass.FileMetadata> list = activity.getSelectedDocuments();
            activity.getApplicationContext();
            ParcelableItem item = new ParcelableItem();
            // showProperties reads only name from the item. With several documents selected, the
            // dialog title is the first one's name, while the task lists them all.
            item.index = 0;
            item.name = list.get(0).fileName;
            Documents_list.showProperties(activity, item, popup);
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }
}
