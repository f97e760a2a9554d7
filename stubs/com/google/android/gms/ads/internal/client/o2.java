// Stand-in for the Google Mobile Ads SDK's internal MobileAds settings holder (short name o2): b() = shared instance, e = lock, g = RequestConfiguration.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.l;

public final class o2 {
    private static o2 instance;

    public final Object e = new Object();
    public l g;

    private o2() {
    }

    public static synchronized o2 b() {
        if (instance == null) {
            instance = new o2();
        }
        return instance;
    }
}
