/*
 * Click handler that hides a batch of files from the video screen. It closes its popup, lets
 * VideoActivity prepare through beginHide, then starts one HideTask for each entry in the list it
 * was given.
 */
package com.tool.file.filemanager;

import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;

public final class HideSelectedClickListener implements View.OnClickListener {

    public final VideoActivity activity;
    public final PopupWindow popup;
    /**
     * Raw list whose elements are read as FileEntry on click; only their path is used.
     */
    public final ArrayList items;

    public HideSelectedClickListener(
            final PopupWindow popupWindow, VideoActivity activity,
            ArrayList arrayList) {
        this.activity = activity;
        this.popup = popupWindow;
        this.items = arrayList;
    }

    /**
     * The popup closes and beginHide runs before any hide is queued. One HideTask with a
     * single path is started for each entry. An empty list only dismisses and calls beginHide.
     */
    @Override
    public final void onClick(View view) {
        popup.dismiss();
        activity.beginHide();
        for (int i = 0; i < items.size(); i++) {
            // Each task gets a one-element array, so the files are queued as separate tasks rather
            // than as one batch.
            activity.new HideTask().execute(new String[]{((com.tool.file.filemanager.adapters.data.FileEntry) items.get(i)).path});
        }
    }
}
