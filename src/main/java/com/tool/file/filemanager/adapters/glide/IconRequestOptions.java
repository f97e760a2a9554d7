/*
 * Supplies a list preloader with one apk path per row position but no request to run, so
 * preloading fetches nothing while each position still resolves its model without failing.
 */
package com.tool.file.filemanager.adapters.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.tool.file.filemanager.GlideRequestBuilder;

import java.util.Collections;
import java.util.List;

/**
 * Tells the app manager's list preloader which icon to request for each row: items holds the apk
 * path of every row (AppLoader's result); requestBuilder is the icon request AppsFragment builds.
 */
public class IconRequestOptions implements ListPreloader.PreloadModelProvider<String> {
    public GlideRequestBuilder requestBuilder;
    public List items;

    @NonNull
    @Override
    public List<String> getPreloadItems(int position) {
        // A missing list, an out-of-range position or a null entry gives an empty list: with 3
        // items, position 3 or -1 returns nothing.
        if (items == null || position < 0 || position >= items.size() || items.get(position) == null) {
            return Collections.emptyList();
        }
        return Collections.singletonList((String) items.get(position));
    }

    /**
     * AppListAdapter reads each icon from the package manager when the row is shown, so there is
     * no Glide request to run ahead (ListPreloader skips a null request).
     */
    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(@NonNull String item) {
        return null;
    }
}
