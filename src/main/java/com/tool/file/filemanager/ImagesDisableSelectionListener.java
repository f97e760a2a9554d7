/*
 * Clears the selection of every image on the images screen with setAllSelected(false), and sets
 * the shared MainActivity flag isVideoSelection to false.
 */
package com.tool.file.filemanager;

import android.view.View;

import com.tool.file.filemanager.activities.MainActivity;

public final class ImagesDisableSelectionListener implements View.OnClickListener {
    public final ImagesActivity activity;

    public ImagesDisableSelectionListener(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ImagesActivity activity = this.activity;
        activity.setAllSelected(false);
        MainActivity.isVideoSelection = false;
    }
}
