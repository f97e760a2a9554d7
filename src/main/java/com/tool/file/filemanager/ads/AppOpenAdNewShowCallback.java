/*
 * Callback that AppOpenManagerNew.onStart attaches before showing an ad. It keeps the static
 * isShowingAd flag in step with the showing, and B0 also drops the used ad and asks for a new one.
 */
package com.tool.file.filemanager.ads;

import android.util.Log;

import androidx.arch.core.executor.d_2;

import com.google.android.gms.ads.AdError;
import com.tool.file.filemanager.R;

public final class AppOpenAdNewShowCallback extends d_2 {
    public final AppOpenManagerNew manager;

    public AppOpenAdNewShowCallback(AppOpenManagerNew manager) {
        super(7);
        this.manager = manager;
    }

    @Override
    public void B0() {
        // Cleared before loadAd because loadAd returns at once while appOpenAd is still held.
        manager.appOpenAd = null;
        AppOpenManagerNew.isShowingAd = false;
        manager.loadAd(manager.application.getString(R.string.app_open_id));
    }

    @Override
    public void D0(AdError adError) {
        Log.e("AppOpenManagerNew", "Error display show ad." + adError.b);
        // Only the flag is reset; appOpenAd is kept, so a later onStart may try to show the same
        // ad again.
        AppOpenManagerNew.isShowingAd = false;
    }

    @Override
    public void F0() {
        AppOpenManagerNew.isShowingAd = true;
    }

}
