// Short name used by the app for Glide's ListPreloader: preloads through the served manager of the given q.
package com.bumptech.glide;

public class k<T> extends ListPreloader<T> {
    public k(q requestManager, ListPreloader.PreloadModelProvider<T> modelProvider,
            ListPreloader.PreloadSizeProvider<T> sizeProvider, int maxPreload) {
        super(requestManager.real, modelProvider, sizeProvider, maxPreload);
    }
}
