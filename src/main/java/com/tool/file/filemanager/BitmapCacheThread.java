/*
 * Keeps one static map from string keys to bitmaps, created by the first constructor call and
 * shared by every instance afterwards.
 */
package com.tool.file.filemanager;

import android.graphics.Bitmap;

import java.util.HashMap;

public final class BitmapCacheThread extends Thread {
    public static HashMap<String, Bitmap> bitmapCache;

    public BitmapCacheThread() {

        // The null check means later instances reuse the existing map and keep its entries.
        if (bitmapCache == null) {
            bitmapCache = new HashMap<>();
        }
    }

    @Override
    public final void run() {
        throw null;
    }
}
