/*
 * Subclasses Glide's request builder class p so that each chained option call hands back a
 * GlideRequestBuilder rather than a base type. Nearly every override calls the superclass version
 * of the same method and casts the result. A few instead route to a different inherited method, so
 * several entry points share one path. GlideRequestManager.k creates the instances, passing its
 * inherited fields a and b and itself as the request manager.
 */
package com.tool.file.filemanager;

import android.content.Context;

import java.io.File;

/**
 * Glide request builder whose chained calls keep returning this type.
 */
public final class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.p {
    /**
     * Arguments go straight to the superclass unchanged; GlideRequestManager.k supplies them.
     */
    public GlideRequestBuilder(com.bumptech.glide.c_2 glide, com.bumptech.glide.q requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Typed alias for the inherited g, returning the same as the g override below.
     */
    public final GlideRequestBuilder<TranscodeType> setDiskCacheStrategy(com.bumptech.glide.load.engine.l diskCacheStrategy) {
        return (GlideRequestBuilder) super.g(diskCacheStrategy);
    }

    /**
     * Typed alias for the inherited T, identical in result to the T override.
     */
    public final GlideRequestBuilder<TranscodeType> placeholder(Integer resId) {
        return (GlideRequestBuilder) super.T(resId);
    }

    /**
     * Each cast in this class throws ClassCastException if the superclass returns an object of
     * another class, so every override here depends on the inherited method returning a
     * GlideRequestBuilder.
     */
    @Override
    public final com.bumptech.glide.request.a_2 A(float value) {
        return (GlideRequestBuilder) super.A(value);
    }

    @Override
    public final com.bumptech.glide.request.a_2 B() {
        return (GlideRequestBuilder) super.B();
    }

    /**
     * Forwards to D with true rather than to the superclass's E.
     */
    @Override
    public final com.bumptech.glide.request.a_2 E(com.bumptech.glide.load.resource.bitmap.f transformation) {
        return (GlideRequestBuilder) D(transformation, true);
    }

    @Override
    public final com.bumptech.glide.request.a_2 H() {
        return (GlideRequestBuilder) super.H();
    }

    @Override
    public final com.bumptech.glide.p I(com.bumptech.glide.request.f listener) {
        return (GlideRequestBuilder) super.I(listener);
    }

    @Override
    public final com.bumptech.glide.p J_2(com.bumptech.glide.request.a_2 options) {
        return (GlideRequestBuilder) super.J_2(options);
    }

    @Override
    public final com.bumptech.glide.p L_2() {
        return (GlideRequestBuilder) super.L_2();
    }

    @Override
    public final com.bumptech.glide.p P(com.bumptech.glide.request.f listener) {
        return (GlideRequestBuilder) super.P(listener);
    }

    @Override
    public final com.bumptech.glide.p Q() {
        return (GlideRequestBuilder) super.Q();
    }

    /**
     * R, S and U all pass their model to the same inherited V, whatever the model's declared type.
     */
    @Override
    public final com.bumptech.glide.p R(com.bumptech.glide.gifdecoder.e model) {
        return (GlideRequestBuilder) V(model);
    }

    @Override
    public final com.bumptech.glide.p S(File file) {
        return (GlideRequestBuilder) V(file);
    }

    @Override
    public final com.bumptech.glide.p T(Integer resourceId) {
        return (GlideRequestBuilder) super.T(resourceId);
    }

    @Override
    public final com.bumptech.glide.p U(String model) {
        return (GlideRequestBuilder) V(model);
    }

    @Override
    @Deprecated
    public final com.bumptech.glide.p X() {
        return (GlideRequestBuilder) super.X();
    }

    /**
     * Same path as the d override below.
     */
    public final GlideRequestBuilder<TranscodeType> applyCommonOptions() {
        return (GlideRequestBuilder) super.d();
    }

    /**
     * copy, clone, e_4 and the L_2 override all end in super.L_2, so they return the same kind of
     * object.
     */
    public final GlideRequestBuilder<TranscodeType> copy() {
        return (GlideRequestBuilder) super.L_2();
    }

    /**
     * Calls super.J_2, not super.a, so a and J_2 share one path.
     */
    @Override
    public final com.bumptech.glide.request.a_2 a(com.bumptech.glide.request.a_2 options) {
        return (GlideRequestBuilder) super.J_2(options);
    }

    /**
     * Same path as the deprecated X override.
     */
    @Deprecated
    public final GlideRequestBuilder legacyRequest() {
        return (GlideRequestBuilder) super.X();
    }

    /**
     * Never calls Object.clone, so the declared CloneNotSupportedException does not come from the
     * clone method itself.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (GlideRequestBuilder) super.L_2();
    }

    @Override
    public final com.bumptech.glide.request.a_2 d() {
        return (GlideRequestBuilder) super.d();
    }

    @Override
    public final com.bumptech.glide.request.a_2 e_4() {
        return (GlideRequestBuilder) super.L_2();
    }

    @Override
    public final com.bumptech.glide.request.a_2 f(Class resourceClass) {
        return (GlideRequestBuilder) super.f(resourceClass);
    }

    @Override
    public final com.bumptech.glide.request.a_2 g(com.bumptech.glide.load.engine.l strategy) {
        return (GlideRequestBuilder) super.g(strategy);
    }

    @Override
    public final com.bumptech.glide.request.a_2 h(com.bumptech.glide.load.resource.bitmap.m strategy) {
        return (GlideRequestBuilder) super.h(strategy);
    }

    @Override
    public final com.bumptech.glide.request.a_2 k(int value) {
        return (GlideRequestBuilder) super.k(value);
    }

    /**
     * Sets the inherited flag t and returns this directly, without calling the superclass m.
     */
    @Override
    public final com.bumptech.glide.request.a_2 m() {
        t = true;
        return this;
    }

    @Override
    public final com.bumptech.glide.request.a_2 n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public final com.bumptech.glide.request.a_2 o() {
        return (GlideRequestBuilder) super.o();
    }

    @Override
    public final com.bumptech.glide.request.a_2 p() {
        return (GlideRequestBuilder) super.p();
    }

    @Override
    public final com.bumptech.glide.request.a_2 s(int width, int height) {
        return (GlideRequestBuilder) super.s(width, height);
    }

    @Override
    public final com.bumptech.glide.request.a_2 t(int value) {
        return (GlideRequestBuilder) super.t(value);
    }

    @Override
    public final com.bumptech.glide.request.a_2 u() {
        return (GlideRequestBuilder) super.u();
    }

    @Override
    public final com.bumptech.glide.request.a_2 y(com.bumptech.glide.load.h option, Object value) {
        return (GlideRequestBuilder) super.y(option, value);
    }

    @Override
    public final com.bumptech.glide.request.a_2 z(com.bumptech.glide.load.g key) {
        return (GlideRequestBuilder) super.z(key);
    }

    // Not meant to be used; always fails.
    public GlideRequestBuilder() {
        super((com.bumptech.glide.c_2) null, (com.bumptech.glide.q) null, (Class) null, (Context) null);
        throw null;
    }
}
