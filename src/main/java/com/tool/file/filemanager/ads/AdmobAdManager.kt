/*
 * Keeps shared ad state in a singleton and loads banner and interstitial ads only when a connected
 * network is reported. Banner loading creates a view inside the given container, sizes it through
 * computeAdaptiveSize, and forwards load, close and failure callbacks to an optional
 * AdEventListener. Interstitial loading is gated by the shared interstitialAd and adLoading
 * fields, so at most one request is in flight. The load callbacks then set interstitialLoaded,
 * adLoadFailed and adLoading and store the result. AppOpenCallback clears the same public fields,
 * which lets a new interstitial load start.
 */
package com.tool.file.filemanager.ads

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.i
import com.google.android.gms.internal.ads.s20

object AdmobAdManager {

    /**
     * Holds the last interstitial that loaded; while it is non-null, loadInterstitialAd starts no
     * new request.
     */
    @JvmField
    var interstitialAd: com.google.android.gms.ads.interstitial.a_2? = null
    @JvmField
    var interstitialLoaded = false
    /**
     * True from the moment an interstitial request is issued until one of its two load callbacks
     * runs.
     */
    @JvmField
    var adLoading = false
    /**
     * Set only by the interstitial failure callback and cleared again by a successful load.
     */
    @JvmField
    var adLoadFailed = false


    /**
     * The width in dp comes from the container, or from the full screen width while the container
     * is unmeasured (width 0). For example, a 1080 px screen at density 2.75 gives 392.7,
     * truncated to 392. The context must be an Activity, or the cast throws ClassCastException.
     */
    @JvmStatic
    fun computeAdaptiveSize(context: Context, adContainerView: FrameLayout): com.google.android.gms.ads.e {
        val windowManager = (context as Activity).windowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density
        val adWidthPixels =
            if (adContainerView.width == 0) outMetrics.widthPixels.toFloat() else adContainerView.width.toFloat()
        val adWidth = (adWidthPixels / density).toInt()

        com.google.android.gms.ads.e.i
        s20.b
        // Anchored adaptive height: derived from the screen height in dp and the ad width
        val resources: Resources? = (context.applicationContext ?: context).resources
        val displayMetrics = resources?.displayMetrics
        // Screen height in dp, rounded, where -1 marks missing resources, metrics or configuration
        // and selects the fixed e.k value below.
        val screenHeight = if (resources != null && displayMetrics != null && resources.configuration != null) {
            Math.round(displayMetrics.heightPixels / displayMetrics.density)
        } else {
            -1
        }
        val adSize: com.google.android.gms.ads.e
        if (screenHeight == -1) {
            adSize = com.google.android.gms.ads.e.k
        } else {
            // The cap is 15% of the screen height but never more than 90. For example, 2340 px /
            // 2.75 gives 851 dp, 15% of that rounds to 128, and the cap becomes 90.
            val maxHeight = Math.min(90, Math.round(screenHeight * 0.15f))
            // Width bands: above 655 scales 728x90, 633 to 655 gives 81, 527 to 632 scales 468x60,
            // 433 to 526 gives 68, and anything smaller scales 320x50. For example, 392 gives
            // round(61.25) = 61.
            val widthBasedHeight = when {
                adWidth > 655 -> Math.round(adWidth / 728.0f * 90.0f)
                adWidth > 632 -> 81
                adWidth > 526 -> Math.round(adWidth / 468.0f * 60.0f)
                adWidth > 432 -> 68
                else -> Math.round(adWidth / 320.0f * 50.0f)
            }
            // The floor of 50 is applied last, so it wins even over a smaller cap. For example, a
            // 200 dp tall screen caps at 30 but still gets 50.
            val adHeight = Math.max(Math.min(widthBasedHeight, maxHeight), 50)
            adSize = com.google.android.gms.ads.e(adWidth, adHeight)
        }
        adSize.d = true
        return adSize
    }
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }
    /**
     * When offline, the container is hidden and nothing is requested. A null adUnitId or a
     * non-Activity context throws inside the try, and the catch only logs it.
     */
    @JvmStatic
    fun loadBannerAd(context: Context, adContainerView: FrameLayout, adUnitId: String?,listener: AdEventListener?) {
        try {
            if (isNetworkAvailable(context)) {
                val adView: com.google.android.gms.ads.h = com.google.android.gms.ads.f(context).apply {
                    this.adUnitId = adUnitId!!
                    // The view is attached before sizing, so computeAdaptiveSize reads the
                    // container's current width, which is 0 if it has not been laid out.
                    adContainerView.addView(this)
                    this.adSize = computeAdaptiveSize(context, adContainerView)
                }
                val adRequest = com.google.android.gms.ads.d_2(com.google.android.gms.ads.d_2.a_2())
                adView.adListener = object : com.google.android.gms.ads.b_2() {
                    override fun e() {
                        Log.e("AdmobAdManager", "onAdLoaded: Banner "+"" )
                        // The container is shown only on a successful load; the failure callback
                        // leaves its visibility unchanged.
                        adContainerView.visibility = View.VISIBLE
                        listener?.onAdReady()
                    }

                    override fun a() {
                        Log.e("AdmobAdManager", "onAdClosed: "+"" )

                        listener?.onAdEvent()
                    }

                    override fun b(adexBanner: i) {
                        Log.e(
                            "AdmobAdManager",
                            "adevent onAdFailedAdaptiveBanner: + adexBanner " + adexBanner
                        )
                        // The listener is told of the failure with null instead of the error
                        // object.
                        listener?.onAdError(null)

                        Log.e("AdmobAdManager", "onAdFailedAdaptiveBanner: " + adexBanner)
                    }

                }
                // The request is issued only after the listener has been attached.
                adView.a(adRequest)
            } else {
                adContainerView.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("AdmobAdManager", "LoadAdaptiveBanner: "+e )
        }
    }
    /**
     * Does nothing when offline, when an interstitial is already held, or when a request is
     * pending. A null interstitialId throws at the !! and is not caught here.
     */
    @JvmStatic
    fun loadInterstitialAd(
        context: Context,
        interstitialId: String?
    ) {
        // Load the interstitial ad
        if (isNetworkAvailable(context)) {
            val isAdLoad = interstitialAd == null && !adLoading
            Log.e("AdmobAdManager", "loadInterstitialAd isAdLoad: " + isAdLoad)
            if (isAdLoad) {
                adLoading = true
                val adRequest = com.google.android.gms.ads.d_2(com.google.android.gms.ads.d_2.a_2())
                com.google.android.gms.ads.interstitial.a_2.b(
                    context,
                    interstitialId!!,
                    adRequest,
                    object : com.google.android.gms.ads.interstitial.b_2() {
                        // interstitialAd is left untouched, so a later call may retry because
                        // adLoading is now false.
                        override fun C0(loadAdError: i) {
                            adLoading = false
                            Log.d("AdmobAdManager", "dsds onAdFailedToLoad: " + loadAdError.b)
                            interstitialLoaded = false
                            adLoadFailed = true
                            adLoading = false
                        }

                        // Once stored, the ad blocks further loads until AppOpenCallback's B0 or
                        // D0 sets interstitialAd back to null.
                        override fun E0(interstitialAds: com.google.android.gms.ads.interstitial.a_2) {
                            Log.d("AdmobAdManager", "dsds onAdLoaded: ")
                            interstitialLoaded = true
                            adLoadFailed = false
                            adLoading = false
                            interstitialAd = interstitialAds
                        }
                    })
            }
        }
    }

    /**
     * Has no members; AppOpenCallback stores its listener under this type.
     */
    interface AdListener

}
