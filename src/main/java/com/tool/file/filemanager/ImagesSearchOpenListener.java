/*
 * Counterpart to ImagesSearchCloseListener: it shows the keyboard on the search input and hides
 * the title layout and search icon in favour of the search layout.
 */
package com.tool.file.filemanager;

import android.view.View;

/**
 * Opens the search UI.
 */
public final class ImagesSearchOpenListener implements android.view.View.OnClickListener {
    public final ImagesActivity activity;

    public ImagesSearchOpenListener(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        ImagesActivity activity = this.activity;
        KeyboardUtils.showKeyboard(activity, activity.binding.searchInput);
        activity.binding.titleLayout.setVisibility(android.view.View.GONE);
        activity.binding.searchLayout.setVisibility(android.view.View.VISIBLE);
        activity.binding.searchIcon.setVisibility(android.view.View.GONE);
    }
}
