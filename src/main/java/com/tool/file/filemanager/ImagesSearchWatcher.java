/*
 * Filters the images screen's list by name as the search text changes. On each change it rebuilds
 * filteredImages as a copy of the static allImages list. An empty query passes that whole copy to
 * updateList. Otherwise updateList gets only the entries whose type is 2 and whose lowercased name
 * contains the lowercased query.
 */
package com.tool.file.filemanager;

import android.text.Editable;
import android.text.TextWatcher;

import com.tool.file.filemanager.adapters.data.MediaItem;

import java.util.ArrayList;

public final class ImagesSearchWatcher implements TextWatcher {
    public final ImagesActivity activity;

    public ImagesSearchWatcher(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String query = charSequence.toString();
        ImagesActivity activity = this.activity;
        (activity.filteredImages = new ArrayList<>()).addAll(ImagesActivity.allImages);
        ArrayList<MediaItem> results = new ArrayList<>();
        if (!query.isEmpty()) {
            // With no adapter a non-empty query updates nothing, though filteredImages has already
            // been reset.
            if (activity.imagesAdapter != null) {
                for (int index = 0; index < activity.filteredImages.size(); index++) {
                    // Example: query "Cat" matches "my_cat.jpg", since both sides are lowercased
                    // first.
                    if (activity.filteredImages.get(index).type == 2
                            && activity.filteredImages.get(index).name.toLowerCase().contains(query.toLowerCase())) {
                        results.add(activity.filteredImages.get(index));
                    }
                }
                activity.updateList(results);
            }
        } else {
            activity.updateList(activity.filteredImages);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
