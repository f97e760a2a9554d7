// Short name used by the app for Glide's EncodeStrategy: wraps the served enum value.
package com.bumptech.glide.load;

public final class c_2 {
    public final EncodeStrategy real;

    public c_2(EncodeStrategy real) {
        this.real = real;
    }
}
