// Stand-in for the Google Mobile Ads SDK RequestConfiguration (short name l): a = test device ids.
package com.google.android.gms.ads;

import java.util.List;

public final class l {
    public final List<String> a;

    public l(List<String> testDeviceIds) {
        a = testDeviceIds;
    }
}
