// Short name used by the app for Glide's ByteBufferUtil: c(buffer) = rewind (position back to 0).
package com.bumptech.glide.util;

import java.nio.ByteBuffer;

public final class a_2 {
    private a_2() {
    }

    public static ByteBuffer c(ByteBuffer buffer) {
        buffer.position(0);
        return buffer;
    }
}
