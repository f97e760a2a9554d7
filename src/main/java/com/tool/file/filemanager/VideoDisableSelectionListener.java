/*
 * Passes the video screen's selected items to setAllSelected with false to clear them. It also
 * sets the shared MainActivity flag isVideoSelection to true, while the images screen's listeners
 * set it to false.
 */
package com.tool.file.filemanager;

import android.view.View;

import com.tool.file.filemanager.activities.MainActivity;

public final class VideoDisableSelectionListener implements View.OnClickListener {
    public final VideoActivity activity;

    public VideoDisableSelectionListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoActivity activity = this.activity;
        activity.setAllSelected(activity.videoAdapter.getSelectedItems(), false);
        MainActivity.isVideoSelection = true;
    }
}
