// Stand-in for a Google Play services internal (short name m0) that a weakly held callback reaches: g(it) has nothing to do here, as no Google service is on this host.
package com.google.android.gms.common.api.internal;

public class m0 {
    public static void g(m0 target) {
    }
}
