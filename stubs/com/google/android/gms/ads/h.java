// Stand-in for the Google Mobile Ads SDK BaseAdView (short name h): a(request) "loads" at once and shows a plain "Ad" label instead of a network ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class h extends FrameLayout {
    private String adUnitId;
    private e adSize;
    private b_2 adListener;

    public h(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public e getAdSize() {
        return adSize;
    }

    public void setAdSize(e adSize) {
        this.adSize = adSize;
    }

    public b_2 getAdListener() {
        return adListener;
    }

    public void setAdListener(b_2 adListener) {
        this.adListener = adListener;
    }

    /** loadAd: the placeholder appears and onAdLoaded is called on the main thread. */
    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Ad");
            label.setGravity(Gravity.CENTER);
            int height = LayoutParams.WRAP_CONTENT;
            if (adSize != null && adSize.b > 0) {
                height = Math.round(adSize.b * getResources().getDisplayMetrics().density);
            }
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            // Only onAdLoaded (e) is ever called here; failure, opened and clicked callbacks never
            // are, unlike a real banner load.
            if (adListener != null) {
                adListener.e();
            }
        });
    }
}
