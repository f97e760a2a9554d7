/*
 * Callback that AppOpenManager.onStart attaches before showing an ad. It keeps the static
 * adShowing flag in step, and B0 also drops the used ad and calls loadAd.
 */
package com.tool.file.filemanager.ads;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.d_2;

import com.google.android.gms.ads.AdError;

public final class AppOpenAdShowCallback extends d_2 {
    public final AppOpenManager manager;

    public AppOpenAdShowCallback(AppOpenManager manager) {
        super(7);
        this.manager = manager;
    }

    @Override
    public void B0() {
        // appOpenAd is cleared first because loadAd's opening check returns while an ad is held.
        manager.appOpenAd = null;
        AppOpenManager.adShowing = false;
        manager.loadAd();
    }

    @Override
    public void D0(@NonNull AdError adError) {
        Log.d("AppOpenManager", "Error display show ad." + adError.b);
        AppOpenManager.adShowing = false;
    }

    @Override
    public void F0() {
        AppOpenManager.adShowing = true;
    }

}
