// Short name used by the app for Glide's RequestBuilder: wraps a served RequestBuilder and applies each call to it.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class p extends com.bumptech.glide.request.a_2 {
    public RequestBuilder<Object> real;
    public final q requestManager;

    @SuppressWarnings("unchecked")
    public p(c_2 glide, q requestManager, Class transcodeClass, Context context) {
        this.requestManager = requestManager;
        if (requestManager == null) return;
        RequestBuilder<Object> builder = requestManager.real.as((Class<Object>) transcodeClass);
        if (requestManager.defaultOptions != null) {
            builder = builder.apply(requestManager.defaultOptions.real);
        }
        this.real = builder;
    }

    @Override
    public BaseRequestOptions<?> base() {
        return real;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void base(BaseRequestOptions<?> options) {
        real = (RequestBuilder<Object>) options;
    }

    /** into(ImageView). */
    public Object N(ImageView view) {
        return real.into(view);
    }

    /** listener(listener): replaces the listeners. */
    public p P(final com.bumptech.glide.request.f listener) {
        real = real.listener(wrap(listener));
        return this;
    }

    /** addListener(listener). */
    public p I(final com.bumptech.glide.request.f listener) {
        real = real.addListener(wrap(listener));
        return this;
    }

    /** apply(options). */
    public p J_2(com.bumptech.glide.request.a_2 options) {
        real = real.apply(options.base());
        return this;
    }

    /** clone(): a copy that can be changed without touching this builder. */
    public p L_2() {
        try {
            p copy = (p) super.clone();
            copy.real = real.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** dontAnimate() on the builder. */
    public p Q() {
        real = real.dontAnimate();
        return this;
    }

    /** load(model) for a GIF decoder model. */
    public p R(com.bumptech.glide.gifdecoder.e model) {
        return V(model);
    }

    /** load(File). */
    public p S(File file) {
        return V(file);
    }

    /** load(Integer). */
    public p T(Integer resourceId) {
        real = real.load(resourceId);
        return this;
    }

    /** load(String). */
    public p U(String model) {
        return V(model);
    }

    /** load(Object). */
    public p V(Object model) {
        real = real.load(model);
        return this;
    }

    /** Deprecated legacy entry point: keeps the builder as it is. */
    @Deprecated
    public p X() {
        return this;
    }

    @SuppressWarnings("unchecked")
    private static RequestListener<Object> wrap(final com.bumptech.glide.request.f listener) {
        // Both callbacks return false, so Glide still puts the result or error on the target, and
        // the app cannot stop that as a RequestListener can by returning true; the exception,
        // model, target, data source and first-resource flag are not passed on.
        return new RequestListener<Object>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target,
                    boolean isFirstResource) {
                listener.b();
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target<Object> target,
                    DataSource dataSource, boolean isFirstResource) {
                listener.a(resource);
                return false;
            }
        };
    }
}
