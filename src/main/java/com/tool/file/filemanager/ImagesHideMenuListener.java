/*
 * Closes the overflow popup, then starts ImagesActivity's inner HideFilesTask with no arguments
 * for the hide action.
 */
package com.tool.file.filemanager;

import android.view.View;
import android.widget.PopupWindow;

public final class ImagesHideMenuListener implements View.OnClickListener {
    public final ImagesActivity activity;
    public final PopupWindow popupWindow;

    public ImagesHideMenuListener(ImagesActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        popupWindow.dismiss();
        ImagesActivity activity = this.activity;
        activity.new HideFilesTask().execute(new Void[0]);
    }
}
