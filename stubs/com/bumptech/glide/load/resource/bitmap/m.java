// Short name used by the app for Glide's DownsampleStrategy: wraps the served strategy.
package com.bumptech.glide.load.resource.bitmap;

public final class m {
    /** DownsampleStrategy.FIT_CENTER. */
    public static final m a = new m(DownsampleStrategy.FIT_CENTER);

    public final DownsampleStrategy real;

    public m(DownsampleStrategy real) {
        this.real = real;
    }
}
