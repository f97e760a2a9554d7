/*
 * Select button of the gallery toolbar: marks every entry selected and in selection mode through
 * setAllSelected, then sets MainActivity.isVideoSelection.
 */
package com.tool.file.filemanager;

import android.view.View;

import com.tool.file.filemanager.activities.MainActivity;

/**
 * Selects every video and sets the shared static flag to true for this selection.
 */
public final class VideoSelectAllListener implements View.OnClickListener {
    public final VideoActivity activity;

    public VideoSelectAllListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoActivity activity = this.activity;
        activity.setAllSelected(activity.videoAdapter.getSelectedItems(), true);
        MainActivity.isVideoSelection = true;
    }
}
