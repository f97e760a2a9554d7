package com.tool.file.filemanager.ads;

import com.google.android.gms.internal.ads.lw;

/**
 * Three ad notifications: an event (a banner closed), an error and ready (a banner loaded). A
 * banner's load error comes as null, since the SDK reports it as a LoadAdError, not an lw.
 */
public interface AdEventListener {
    void onAdEvent();

    void onAdError(lw error);

    void onAdReady();

}
