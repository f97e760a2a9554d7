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
        // Each change rebuilds searchList as a fresh copy of videoList.
        ArrayList arrayList = new ArrayList();
        activity.searchList = arrayList;
        arrayList.addAll(activity.videoList);
        ArrayList arrayList2 = new ArrayList();
        // An empty query shows the whole copy, all types included. A non-empty query keeps only
        // type-2 items whose name contains it, ignoring case, e.g. "cat" matches "My Cat.mp4".
        // With no adapter, nothing is updated.
        if (!query.isEmpty()) {
            if (activity.videoAdapter != null) {
                for (int i4 = 0; i4 < activity.searchList.size(); i4++) {
                    if (((com.tool.file.filemanager.adapters.data.MediaItem) activity.searchList.get(i4)).type == 2 && ((com.tool.file.filemanager.adapters.data.MediaItem) activity.searchList.get(i4)).name.toLowerCase().contains(query.toLowerCase())) {
                        arrayList2.add((com.tool.file.filemanager.adapters.data.MediaItem) activity.searchList.get(i4));
                    }
                }
                activity.updateList(arrayList2);
            }
        } else {
            activity.updateList(activity.searchList);
        }
    }

    @Override
    public final void afterTextChanged(android.text.Editable editable) {
    }
}
