/*
 * An LRU memory cache that Volley's ImageLoader uses for bitmaps keyed by URL; entries are weighed
 * in kilobytes, so the capacity given is a kilobyte limit.
 */
package com.tool.file.filemanager.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache for the drawer's network images, sized in kilobytes.
 */
public class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public BitmapCache(int maxSizeKb) {
        super(maxSizeKb);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // An 800x600 ARGB bitmap of 1,920,000 bytes counts as 1875; integer division makes a
        // bitmap under 1 KB weigh 0.
        return value.getByteCount() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
