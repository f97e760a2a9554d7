/*
 * Share button handler of the image viewer: it takes the entry of selectedItems at the viewer's
 * lastPosition, reads it as a MediaItem and passes its path to shareImage.
 */
package com.tool.file.filemanager;

import android.view.View;

/**
 * Passes the path of the currently shown image to the activity.
 */
public final class OpenImageShareClickListener implements android.view.View.OnClickListener {
    public final Open_image_activity activity;

    public OpenImageShareClickListener(Open_image_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // lastPosition must index selectedItems. ImagePagerLoader and PagerPageChangeListener keep
        // it current.
        activity.shareImage(((com.tool.file.filemanager.adapters.data.MediaItem) activity.selectedItems.get(activity.lastPosition)).path);
    }
}
