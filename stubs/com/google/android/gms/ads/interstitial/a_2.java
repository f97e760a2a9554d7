// Stand-in for the Google Mobile Ads SDK InterstitialAd (short name a_2): b(...) "loads" one at once; show calls the full-screen callback's shown then dismissed methods, on the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.d_2;

import com.google.android.gms.ads.AdRequest;

public final class a_2 {
    private final String adUnitId;
    private d_2 callback;

    private a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** load: the ad is delivered to the callback's E0 on the main thread. */
    public static void b(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        // Loading never fails here; the real InterstitialAd.load fetches an ad over the network
        // and can call C0 with a load error instead.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.E0(new a_2(adUnitId)));
    }

    /** setFullScreenContentCallback. */
    public void d(d_2 fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    /** Nothing is drawn: the ad counts as shown (F0) and at once dismissed (B0). */
    public void show(Activity activity) {
        if (callback != null) {
            callback.showAndDismiss();
        }
    }
}
