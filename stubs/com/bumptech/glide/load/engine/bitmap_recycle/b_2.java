// Short name used by the app for Glide's ArrayPool.
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface b_2 extends ArrayPool {
}
