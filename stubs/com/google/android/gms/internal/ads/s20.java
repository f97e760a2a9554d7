// Stand-in for a Google Mobile Ads SDK internal holder (short name s20) whose static b the ad-size code touches; it carries nothing here.
package com.google.android.gms.internal.ads;

public final class s20 {
    public static final s20 b = new s20();

    private s20() {
    }
}
