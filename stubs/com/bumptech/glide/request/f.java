// Short name used by the app for Glide's RequestListener, with the trimmed callbacks the app overrides.
package com.bumptech.glide.request;

public interface f<R> {
    /** onResourceReady. */
    void a(R resource);

    /** onLoadFailed. */
    void b();
}
