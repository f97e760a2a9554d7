// Short name used by the app for Glide's RecyclableBufferedInputStream.
package com.bumptech.glide.load.resource.bitmap;

import java.io.InputStream;

public class z extends RecyclableBufferedInputStream {
    public z(InputStream in, com.bumptech.glide.load.engine.bitmap_recycle.b_2 byteArrayPool) {
        super(in, byteArrayPool);
    }
}
