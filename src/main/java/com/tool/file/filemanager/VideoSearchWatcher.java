/*
 * TextWatcher that rebuilds the video list's search results on every change of the search text.
 */
package com.tool.file.filemanager;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

/**
 * Filters the activity's videos by name as the search text changes
 * (only entries of type 2 are matched).
 */
public final class VideoSearchWatcher implements android.text.TextWatcher {
    public final VideoActivity activity;

    public VideoSearchWatcher(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String query = charSequence.toString();
        VideoActivity activity = this.activity;
        // A fresh copy of videoList is made on every keystroke, so the filter always starts from
        // the full list rather than from earlier results.
        ArrayList copy = new ArrayList();
        activity.searchList = copy;
        copy.addAll(activity.videoList);
        ArrayList results = new ArrayList();
        // An empty query restores the full copy, with all types included. A non-empty query keeps
        // only type 2 entries whose names contain it, ignoring case; "CAT" matches "my_cat.mp4".
        if (!query.isEmpty()) {
            // Without an adapter, a non-empty query updates nothing.
            if (activity.videoAdapter != null) {
                for (int index = 0; index < activity.searchList.size(); index++) {
                    if (((com.tool.file.filemanager.adapters.data.MediaItem) activity.searchList.get(index)).type == 2 && ((com.tool.file.filemanager.adapters.data.MediaItem) activity.searchList.get(index)).name.toLowerCase().contains(query.toLowerCase())) {
                        results.add(activity.searchList.get(index));
                    }
                }
                activity.updateList(results);
            }
        } else {
            activity.updateList(activity.searchList);
        }
    }

    @Override
    public final void afterTextChanged(android.text.Editable editable) {
    }
}
