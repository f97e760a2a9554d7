// Short name used by the app for Volley's ImageLoader.
package com.android.volley.toolbox;

public class k extends ImageLoader {
    public k(com.android.volley.o queue, ImageCache imageCache) {
        super(queue, imageCache);
    }
}
