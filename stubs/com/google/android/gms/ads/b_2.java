// Stand-in for the Google Mobile Ads SDK AdListener (short name b_2): e() = onAdLoaded, a() = onAdClosed, b(error) = onAdFailedToLoad, f() = onAdOpened, u0() = onAdClicked.
package com.google.android.gms.ads;

public abstract class b_2 {
    public void a() {
    }

    public void b(i error) {
    }

    public void e() {
    }

    public void f() {
    }

    public void u0() {
    }
}
