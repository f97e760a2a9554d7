/*
 * Subclass of Glide's options type g in which each override hands the call to the superclass and
 * casts the result back to AppRequestOptions, so a chain of option calls keeps this type. Each
 * cast holds only while the superclass method returns this object or another AppRequestOptions;
 * any other result throws ClassCastException at the call. A few members depart from the plain
 * pass-through, as noted on them.
 */
package com.tool.file.filemanager;

public final class AppRequestOptions extends com.bumptech.glide.request.g {

    /**
     * Takes the superclass type g instead of a_2 and calls super.a with it, so a caller holding a
     * g gets an AppRequestOptions back without a cast of its own.
     */
    public final AppRequestOptions applyOptions(com.bumptech.glide.request.g options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final com.bumptech.glide.request.a_2 A(float sizeMultiplier) {
        return (AppRequestOptions) super.A(sizeMultiplier);
    }

    @Override
    public final com.bumptech.glide.request.a_2 z(com.bumptech.glide.load.g value) {
        return (AppRequestOptions) super.z(value);
    }

    @Override
    public final com.bumptech.glide.request.a_2 y(com.bumptech.glide.load.h option, Object obj) {
        return (AppRequestOptions) super.y(option, obj);
    }

    @Override
    public final com.bumptech.glide.request.a_2 u() {
        return (AppRequestOptions) super.u();
    }

    @Override
    public final com.bumptech.glide.request.a_2 t(int i) {
        return (AppRequestOptions) super.t(i);
    }

    @Override
    public final com.bumptech.glide.request.a_2 s(int i, int i2) {
        return (AppRequestOptions) super.s(i, i2);
    }

    @Override
    public final com.bumptech.glide.request.a_2 p() {
        return (AppRequestOptions) super.p();
    }

    @Override
    public final com.bumptech.glide.request.a_2 o() {
        return (AppRequestOptions) super.o();
    }

    @Override
    public final com.bumptech.glide.request.a_2 n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public final com.bumptech.glide.request.a_2 m() {
        // Sets the inherited flag t and returns this directly, without calling super.m, so no cast
        // is involved and nothing else from the superclass version of m runs.
        t = true;
        return this;
    }

    @Override
    public final com.bumptech.glide.request.a_2 k(int i) {
        return (AppRequestOptions) super.k(i);
    }

    @Override
    public final com.bumptech.glide.request.a_2 h(com.bumptech.glide.load.resource.bitmap.m value) {
        return (AppRequestOptions) super.h(value);
    }

    @Override
    public final com.bumptech.glide.request.a_2 g(com.bumptech.glide.load.engine.l value) {
        return (AppRequestOptions) super.g(value);
    }

    @Override
    public final com.bumptech.glide.request.a_2 f(Class cls) {
        return (AppRequestOptions) super.f(cls);
    }

    @Override
    public final com.bumptech.glide.request.a_2 E(com.bumptech.glide.load.resource.bitmap.f value) {
        // Calls D with true as its second argument instead of super.E, then casts D's result.
        return (AppRequestOptions) D(value, true);
    }

    @Override
    public final com.bumptech.glide.request.a_2 c() {
        return (AppRequestOptions) super.c();
    }

    @Override
    public final com.bumptech.glide.request.a_2 e_4() {
        return (AppRequestOptions) super.e_4();
    }

    @Override
    public final com.bumptech.glide.request.a_2 B() {
        return (AppRequestOptions) super.B();
    }

    @Override
    public final com.bumptech.glide.request.a_2 H() {
        return (AppRequestOptions) super.H();
    }

    @Override
    public final com.bumptech.glide.request.a_2 a(com.bumptech.glide.request.a_2 options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Returns whatever super.e_4 returns, cast to AppRequestOptions, so clone and the e_4
        // override above give the same kind of result.
        return (AppRequestOptions) super.e_4();
    }
}
