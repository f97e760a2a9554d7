/*
 * One object serves two callback interfaces, and each method acts only for its own kind. Kind 12
 * reacts to a consent-information update by calling b(false) on its owner. Kind 17 reacts to
 * banner results on Home_activity_main. The owner's type must match the kind, because each method
 * casts it. A loaded banner and a failed banner both stop and hide the shimmer, and only a failure
 * also hides the ad container. onAdEvent does nothing for either kind.
 */
package com.bumptech.glide.load.model;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.internal.ads.lw;
import com.google.android.gms.internal.consent_sdk.j1;
import com.tool.file.filemanager.activities.Home_activity_main;
import com.tool.file.filemanager.ads.AdEventListener;

/**
 * Two callbacks under one name, picked by kind. Kind 12 is the success listener of a retried
 * consent update (ConsentManager.loadAndShowForm): it marks the retry as finished. Kind 17 is the
 * banner listener of Home_activity_main: once the banner has loaded or failed, the loading shimmer
 * goes away, and a failed banner also leaves no empty ad container.
 */
public final class v implements com.google.android.ump.d_2, AdEventListener {
    public final int kind;
    public final Object owner;

    public v(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Consent information updated. */
    @Override
    public final void m() {
        if (kind == 12) {
            ((j1) owner).b(false);
        }
    }

    /** The banner failed to load. */
    @Override
    public final void onAdError(lw error) {
        if (kind == 17) {
            Home_activity_main home = (Home_activity_main) owner;
            hideShimmer(home);
            home.binding.adcontainer.setVisibility(View.GONE);
        }
    }

    /** The banner has loaded. */
    @Override
    public final void onAdReady() {
        if (kind == 17) {
            hideShimmer((Home_activity_main) owner);
        }
    }

    /** The banner was closed. */
    @Override
    public final void onAdEvent() {
    }

    /**
     * Stops the shimmer animation before hiding the layout, so a GONE layout is not left
     * animating; binding.shimmer.b is the ShimmerFrameLayout root of the include.
     */
    private static void hideShimmer(Home_activity_main home) {
        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) home.binding.shimmer.b;
        shimmer.hideShimmer();
        shimmer.setVisibility(View.GONE);
    }
}
