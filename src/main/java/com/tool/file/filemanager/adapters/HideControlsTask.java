/*
 * Hides both static toolbars of Open_image_activity when run; ImagePagerAdapter posts it 2000 ms
 * after a tap reveals them.
 */
package com.tool.file.filemanager.adapters;

import android.view.View;

import com.tool.file.filemanager.Open_image_activity;

public final class HideControlsTask implements Runnable {
    @Override
    public final void run() {
        Open_image_activity.toolbar.setVisibility(View.GONE);
        Open_image_activity.toolbarBottom.setVisibility(View.GONE);
    }
}
