/*
 * Click handler that shows the activity's secondaryView and hides primaryView with GONE, so the
 * hidden view takes no layout space.
 */
package com.tool.file.filemanager;

import android.view.View;

public final class ImagesViewSwitchListener implements View.OnClickListener {

    public final ImagesActivity activity;

    public ImagesViewSwitchListener(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.binding.secondaryView.setVisibility(View.VISIBLE);
        activity.binding.primaryView.setVisibility(View.GONE);
    }
}
