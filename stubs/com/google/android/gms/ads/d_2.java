// Short name used by the app for the Google Mobile Ads SDK AdRequest (a_2 = its Builder).
package com.google.android.gms.ads;

public final class d_2 extends AdRequest {
    public d_2(a_2 builder) {
        super(builder);
    }

    /** AdRequest.Builder. */
    public static final class a_2 extends AdRequest.Builder {
    }
}
