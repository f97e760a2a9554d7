// Stand-in for the Google Mobile Ads SDK MobileAds: initialize does nothing, there are no network ads.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
