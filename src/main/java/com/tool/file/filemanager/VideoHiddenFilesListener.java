/*
 * Opens HideActivity from the gallery's more button, and VideoActivity.onResume reloads the list
 * on return if refreshNeeded was set meanwhile.
 */
package com.tool.file.filemanager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tool.file.filemanager.activities.HideActivity;

/**
 * Navigates to the HideActivity screen.
 */
public final class VideoHiddenFilesListener implements android.view.View.OnClickListener {
    public final VideoActivity activity;

    public VideoHiddenFilesListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        Context context = activity;
        // VideoActivity is not finished, so back from HideActivity returns to it.
        context.startActivity(new Intent(context, HideActivity.class));
    }
}
