// Stand-in for a Google Mobile Ads SDK internal ad-error value (short name lw), the argument of AdEventListener.onAdError; the stand-in never creates one.
package com.google.android.gms.internal.ads;

public final class lw {
    private lw() {
    }
}
