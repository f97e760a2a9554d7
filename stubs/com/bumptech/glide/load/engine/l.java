// Short name used by the app for Glide's DiskCacheStrategy: wraps the served strategy.
package com.bumptech.glide.load.engine;

public final class l {
    /** DiskCacheStrategy.ALL. */
    public static final l a = new l(DiskCacheStrategy.ALL);

    public final DiskCacheStrategy real;

    public l(DiskCacheStrategy real) {
        this.real = real;
    }
}
