package com.tool.file.filemanager.ads

import com.tool.file.filemanager.AppGlobals
import com.tool.file.filemanager.fragments.AdFragment
import com.tool.file.filemanager.fragments.AdFragment.FragmentAdListener

/**
 * Clears the shared interstitial state in both B0 and D0, so a new interstitial can be loaded
 * afterwards.
 */
class AppOpenCallback(listener: FragmentAdListener) : androidx.arch.core.executor.d_2(7) {
    @JvmField
    val listener: AdmobAdManager.AdListener = listener

    /**
     * Also re-enables the app-open ad, which F0 turned off while this ad was showing.
     */
    override fun B0() {
        // Set the ad as not showing.
        AppOpenManager.adShowing = false
        AdmobAdManager.interstitialLoaded = false
        AdmobAdManager.adLoading = false
        AdmobAdManager.adLoadFailed = false
        AdmobAdManager.interstitialAd = null
        AppGlobals.interstitialShowing = false
        AdFragment.adDismissed = true
        AppOpenManagerNew.isAppOpenEnabled = true
    }

    /**
     * Unlike B0, this leaves adShowing, interstitialShowing and isAppOpenEnabled unchanged.
     */
    override fun D0(adError: com.google.android.gms.ads.a_2) {
        // Set the ad reference to null.
        AdmobAdManager.interstitialAd = null
        AdmobAdManager.interstitialLoaded = false
        AdmobAdManager.adLoading = false
        AdmobAdManager.adLoadFailed = false
        AdFragment.adDismissed = true
    }

    override fun F0() {
        // Set the ad as showing.
        AppOpenManager.adShowing = true
        AppGlobals.interstitialShowing = true
        AppOpenManagerNew.isAppOpenEnabled = false
    }
}
