package com.tool.file.filemanager;

import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;

public final class DeleteSelectedClickListener implements View.OnClickListener {

    public final VideoActivity activity;
    public final PopupWindow popup;
    public final ArrayList items;

    public DeleteSelectedClickListener(
            final PopupWindow popupWindow, VideoActivity imagesActivity,
            ArrayList arrayList) {
        this.activity = imagesActivity;
        this.popup = popupWindow;
        this.items = arrayList;
    }

    /**
     * The popup closes and beginDelete runs before any delete is queued. One DeleteTask with a
     * single path is started for each entry. An empty list only dismisses and calls beginDelete.
     */
    @Override
    public final void onClick(View view) {
        popup.dismiss();
        activity.beginDelete();
        for (int i = 0; i < items.size(); i++) {
            activity.new DeleteTask().execute(new String[]{((com.tool.file.filemanager.adapters.data.FileEntry) items.get(i)).path});
        }
    }
}
