/*
 * Click handler that finishes ImagesActivity, which closes the image list and returns to the
 * screen below it.
 */
package com.tool.file.filemanager;

import android.view.View;

/**
 * Closes the Images activity.
 */
public final class ImagesBackClickListener implements android.view.View.OnClickListener {
    public final ImagesActivity activity;

    public ImagesBackClickListener(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        activity.finish();
    }
}
