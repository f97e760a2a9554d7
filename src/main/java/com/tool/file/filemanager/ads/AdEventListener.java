package com.tool.file.filemanager.ads;

import com.google.android.gms.internal.ads.lw;

/**
 * Three ad notifications; on error, implementers receive an lw.
 */
public interface AdEventListener {
    void onAdEvent();

    void onAdError(lw error);

    void onAdReady();

}
