// Short name for a merged listener: kind 10 is the User Messaging Platform's failure listener of a retried consent update; kind 14 is MainActivity's banner-ad listener.
package com.google.android.gms.ads.internal.util;

import com.google.android.gms.internal.ads.lw;
import com.google.android.gms.internal.consent_sdk.j1;
import com.google.android.ump.c_2;
import com.google.android.ump.f;
import com.tool.file.filemanager.ads.AdEventListener;

public final class e0 implements c_2, AdEventListener {
    public final int kind;
    public final Object owner;

    public e0(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Consent update failed (kind 10): the retry is over. */
    @Override
    public void d(f formError) {
        if (kind == 10) {
            ((j1) owner).b(false);
        }
    }

    // Kind 14 (MainActivity's banner): the code shows no reaction of MainActivity's own to these
    // events; the banner and its container are handled by the ad manager.
    @Override
    public void onAdEvent() {
    }

    @Override
    public void onAdError(lw error) {
    }

    @Override
    public void onAdReady() {
    }
}
