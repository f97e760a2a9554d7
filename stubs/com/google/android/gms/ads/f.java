// Stand-in for the Google Mobile Ads SDK AdView (short name f), a banner view; see h for what loading does.
package com.google.android.gms.ads;

import android.content.Context;

public final class f extends h {
    public f(Context context) {
        super(context);
    }
}
