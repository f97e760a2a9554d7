/*
 * Passes ad callbacks to an optional listener: u0 reports ready, while b logs a native load
 * failure and calls onAdEvent.
 */
package com.tool.file.filemanager.ads

import android.util.Log
import com.google.android.gms.ads.i

class NativeAdCallback(@JvmField val listener: AdEventListener?) : com.google.android.gms.ads.b_2() {
    override fun u0() {
        listener?.onAdReady()
    }

    override fun b(error: i) {
        listener?.onAdEvent()
        Log.e("AdmobAdManager", "onAdFailedToLoadNative:" + error.a)
    }

    override fun f() {
    }
}
