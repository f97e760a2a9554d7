/*
 * Reverses the changes ImagesSearchOpenListener makes, flipping the same three views back the
 * other way.
 */
package com.tool.file.filemanager;

import android.view.View;

/**
 * Closes the search UI: hides the keyboard, clears the query and restores the title bar.
 */
public final class ImagesSearchCloseListener implements android.view.View.OnClickListener {
    public final ImagesActivity activity;

    public ImagesSearchCloseListener(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        activity.updateWindow(activity.getWindow(), activity);
        KeyboardUtils.hideKeyboard(activity);
        activity.binding.searchInput.clearFocus();
        // Focus is cleared before the text is emptied. Emptying the text notifies any TextWatcher
        // on the field with an empty query.
        activity.binding.searchInput.setText("");
        activity.binding.titleLayout.setVisibility(android.view.View.VISIBLE);
        activity.binding.searchIcon.setVisibility(android.view.View.VISIBLE);
        activity.binding.searchLayout.setVisibility(android.view.View.GONE);
    }
}
