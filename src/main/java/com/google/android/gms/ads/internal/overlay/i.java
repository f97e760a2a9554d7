/*
 * Holds the loading screen's root view as a and its loading label as b, both fixed at
 * construction.
 */
package com.google.android.gms.ads.internal.overlay;

/**
 * Hand-written view binding of activity_loading_ads (LoadingAdsActivity), under a shrinker's short
 * name. LoadingAdsActivity reads the loading label as b.
 */
public final class i {
    /** Root RelativeLayout. */
    public final Object a;
    /** The TextView tvLoadingADs. */
    public final Object b;

    public i(Object root, Object tvLoading) {
        this.a = root;
        this.b = tvLoading;
    }
}
