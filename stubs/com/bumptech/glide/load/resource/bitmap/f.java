// Short name used by the app for Glide's BitmapTransformation: wraps a served bitmap transformation.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public class f {
    public final Transformation<Bitmap> real;

    public f(Transformation<Bitmap> real) {
        this.real = real;
    }
}
