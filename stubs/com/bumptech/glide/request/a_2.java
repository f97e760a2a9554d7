// Short name used by the app for Glide's BaseRequestOptions: each call is applied to the wrapped served Glide object.
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.f;
import com.bumptech.glide.load.resource.bitmap.m;

public abstract class a_2 implements Cloneable {
    /** Set by lock() (m); kept only as a flag. */
    public boolean t;

    /** The wrapped served options (a RequestOptions or a RequestBuilder). */
    public abstract BaseRequestOptions<?> base();

    public abstract void base(BaseRequestOptions<?> options);

    /** sizeMultiplier(value). */
    public a_2 A(float value) {
        base(base().sizeMultiplier(value));
        return this;
    }

    /** dontTransform(). */
    public a_2 B() {
        base(base().dontTransform());
        return this;
    }

    /** transform(transformation, isRequired). */
    public a_2 D(f transformation, boolean isRequired) {
        base(isRequired ? base().transform(transformation.real) : base().optionalTransform(transformation.real));
        return this;
    }

    /** transform(transformation). */
    public a_2 E(f transformation) {
        return D(transformation, true);
    }

    /** disallowHardwareConfig(). */
    public a_2 H() {
        base(base().disallowHardwareConfig());
        return this;
    }

    /** apply(options). */
    public a_2 a(a_2 options) {
        base(base().apply(options.base()));
        return this;
    }

    /** fitCenter(). */
    public a_2 c() {
        base(base().fitCenter());
        return this;
    }

    /** centerCrop(). */
    public a_2 d() {
        base(base().centerCrop());
        return this;
    }

    /** clone(). */
    public a_2 e_4() {
        try {
            a_2 copy = (a_2) super.clone();
            copy.base(base().clone());
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** decode(resourceClass). */
    public a_2 f(Class resourceClass) {
        base(base().decode(resourceClass));
        return this;
    }

    /** diskCacheStrategy(strategy). */
    public a_2 g(com.bumptech.glide.load.engine.l strategy) {
        base(base().diskCacheStrategy(strategy.real));
        return this;
    }

    /** downsample(strategy). */
    public a_2 h(m strategy) {
        base(base().downsample(strategy.real));
        return this;
    }

    /** error(resourceId). */
    public a_2 k(int resourceId) {
        base(base().error(resourceId));
        return this;
    }

    /** lock(). */
    public a_2 m() {
        // Later calls still change the options, unlike Glide's lock(), after which changes throw
        // IllegalStateException until the options are cloned; the wrapped served options are never
        // locked.
        t = true;
        return this;
    }

    /** optionalCenterCrop(). */
    public a_2 n() {
        base(base().optionalCenterCrop());
        return this;
    }

    /** optionalCenterInside(). */
    public a_2 o() {
        base(base().optionalCenterInside());
        return this;
    }

    /** optionalFitCenter(). */
    public a_2 p() {
        base(base().optionalFitCenter());
        return this;
    }

    /** override(width, height). */
    public a_2 s(int width, int height) {
        base(base().override(width, height));
        return this;
    }

    /** placeholder(resourceId). */
    public a_2 t(int resourceId) {
        base(base().placeholder(resourceId));
        return this;
    }

    /** dontAnimate(). */
    public a_2 u() {
        base(base().dontAnimate());
        return this;
    }

    /** The scale-only transform used by fitCenter/centerInside: downsample plus the transformation. */
    public a_2 v(m strategy, f transformation, boolean isRequired) {
        h(strategy);
        return D(transformation, isRequired);
    }

    /** set(option, value). */
    @SuppressWarnings("unchecked")
    public a_2 y(com.bumptech.glide.load.h option, Object value) {
        base(base().set((com.bumptech.glide.load.Option<Object>) option.real, value));
        return this;
    }

    /** signature(key). */
    public a_2 z(com.bumptech.glide.load.g key) {
        base(base().signature(key));
        return this;
    }
}
