/*
 * Selects every image on the images screen with setAllSelected(true), and sets the shared
 * MainActivity flag isVideoSelection to false.
 */
package com.tool.file.filemanager;

import android.view.View;

import com.tool.file.filemanager.activities.MainActivity;

public final class ImagesEnableSelectionListener implements View.OnClickListener {
    public final ImagesActivity activity;

    public ImagesEnableSelectionListener(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ImagesActivity activity = this.activity;
        activity.setAllSelected(true);
        MainActivity.isVideoSelection = false;
    }
}
