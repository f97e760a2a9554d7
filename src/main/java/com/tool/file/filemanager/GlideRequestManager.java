/*
 * Makes every request builder it creates a GlideRequestBuilder and every options object it stores
 * an AppRequestOptions. k is the one place builders are constructed: m calls it with
 * Drawable.class, and the other overrides cast what the superclass returns.
 */
package com.tool.file.filemanager;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Glide request manager that creates {@link GlideRequestBuilder} instances.
 */
public final class GlideRequestManager extends com.bumptech.glide.q {
    public GlideRequestManager(com.bumptech.glide.c_2 glide, com.bumptech.glide.manager.i lifecycle, com.bumptech.glide.manager.p treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final void v(com.bumptech.glide.request.g options) {
        // Options of any other class are copied into a new AppRequestOptions through applyOptions,
        // so the superclass receives only that type.
        if (options instanceof AppRequestOptions) {
            super.v(options);
        } else {
            super.v(new AppRequestOptions().applyOptions(options));
        }
    }

    @Override
    public final com.bumptech.glide.p k(Class resourceClass) {
        // Passes the inherited a and b, with this manager, into the builder.
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public final com.bumptech.glide.p m() {
        return (GlideRequestBuilder) k(Drawable.class);
    }

    /**
     * These casts throw ClassCastException if the superclass produces a builder other than a
     * GlideRequestBuilder.
     */
    @Override
    public final com.bumptech.glide.p r(Integer resourceId) {
        return (GlideRequestBuilder) super.r(resourceId);
    }

    @Override
    public final com.bumptech.glide.p l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public final com.bumptech.glide.p p() {
        return (GlideRequestBuilder) super.p();
    }

    @Override
    public final com.bumptech.glide.p s(String string) {
        return (GlideRequestBuilder) super.s(string);
    }

    @Override
    public final com.bumptech.glide.p q(File file) {
        return (GlideRequestBuilder) super.q(file);
    }
}
