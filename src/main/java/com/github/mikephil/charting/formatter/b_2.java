/*
 * Reacts to banner results for the one screen chosen by kind. Only kind 8 has any effect, and its
 * owner must be an Ftp_servers_activity; other kinds ignore every event. A loaded banner and a
 * failed banner both stop and hide the shimmer placeholder, and a failure also hides the ad
 * container so no empty space remains. onAdEvent does nothing.
 */
package com.github.mikephil.charting.formatter;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.internal.ads.lw;
import com.tool.file.filemanager.activities.Ftp_servers_activity;
import com.tool.file.filemanager.ads.AdEventListener;

/**
 * Banner events for a screen, merged under a short name; kind picks the screen. Kind 8 is
 * Ftp_servers_activity. AdmobAdManager reports a loaded banner through onAdReady(), a failed
 * one through onAdError(null) and a closed one through onAdEvent().
 */
public final class b_2 implements AdEventListener {
    public final int kind;
    public final Object owner;

    public b_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** The banner failed: the placeholder and the container go away. */
    @Override
    public final void onAdError(lw error) {
        switch (kind) {
            case 8: {
                Ftp_servers_activity activity = (Ftp_servers_activity) owner;
                ShimmerFrameLayout shimmer = (ShimmerFrameLayout) activity.binding.shimmer.b;
                // hideShimmer stops the animation, and setVisibility(GONE) then removes the
                // placeholder from the layout, so it takes no space.
                shimmer.hideShimmer();
                shimmer.setVisibility(View.GONE);
                // The container goes only on failure, because after onAdReady it holds the banner
                // that was shown.
                activity.binding.adContainer.setVisibility(View.GONE);
                break;
            }
        }
    }

    /** The banner loaded: the shimmer placeholder stops and is hidden. */
    @Override
    public final void onAdReady() {
        switch (kind) {
            case 8: {
                Ftp_servers_activity activity = (Ftp_servers_activity) owner;
                ShimmerFrameLayout shimmer = (ShimmerFrameLayout) activity.binding.shimmer.b;
                shimmer.hideShimmer();
                shimmer.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public final void onAdEvent() {
    }
}
