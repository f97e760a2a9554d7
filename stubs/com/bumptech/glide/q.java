// Short name used by the app for Glide's RequestManager: wraps the served manager of the given context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;

public class q {
    /** The Glide instance and the context this manager was made for. */
    public final c_2 a;
    public final Context b;
    public final RequestManager real;
    public com.bumptech.glide.request.g defaultOptions;

    public q(c_2 glide, com.bumptech.glide.manager.i lifecycle, com.bumptech.glide.manager.p treeNode, Context context) {
        this.a = glide;
        this.b = context;
        // The lifecycle and tree node are ignored; the served manager comes from
        // Glide.with(context), so it follows whatever owner that context resolves to.
        this.real = Glide.with(context);
    }

    /** setRequestOptions: options applied to every builder made by k. */
    public void v(com.bumptech.glide.request.g options) {
        defaultOptions = options;
    }

    /** as(resourceClass). */
    public p k(Class resourceClass) {
        return new p(a, this, resourceClass, b);
    }

    /** asDrawable(). */
    public p m() {
        return k(Drawable.class);
    }

    /** asBitmap(). */
    public p l() {
        return k(Bitmap.class);
    }

    /** asGif(). */
    public p p() {
        return k(GifDrawable.class);
    }

    /** load(Integer). */
    public p r(Integer resourceId) {
        return m().T(resourceId);
    }

    /** load(String). */
    public p s(String string) {
        return m().U(string);
    }

    /** load(File). */
    public p q(File file) {
        return m().S(file);
    }

    /** clear(View). */
    public void n(View view) {
        real.clear(view);
    }
}
