// Stand-in for the Google Mobile Ads SDK AppOpenAd: c(...) "loads" one at once; show calls the full-screen callback's shown then dismissed methods, on the main thread.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.d_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class AppOpenAd {
    private final String adUnitId;
    private d_2 callback;

    private AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** load: the ad is delivered to the callback's E0 on the main thread. */
    public static void c(Context context, String adUnitId, AdRequest request, a_3 loadCallback) {
        // The load always succeeds, so C0 is never called, while the SDK's load can report a
        // failure.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.E0(new AppOpenAd(adUnitId)));
    }

    /** The ad unit id the ad was loaded for. */
    public String a() {
        return adUnitId;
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

    /** AppOpenAdLoadCallback: E0(ad) = onAdLoaded, C0(error) = onAdFailedToLoad. */
    public abstract static class a_3 {
        private final int kind;

        public a_3(int kind) {
            this.kind = kind;
        }

        public void E0(Object ad) {
        }

        public void C0(LoadAdError loadAdError) {
        }
    }
}
