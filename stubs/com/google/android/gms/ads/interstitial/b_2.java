// Stand-in for the Google Mobile Ads SDK InterstitialAdLoadCallback (short name b_2): E0(ad) = onAdLoaded, C0(error) = onAdFailedToLoad.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.i;

public abstract class b_2 {
    public void E0(a_2 ad) {
    }

    public void C0(i loadAdError) {
    }
}
