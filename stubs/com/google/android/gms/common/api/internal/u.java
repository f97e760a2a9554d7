// Stand-in for Google Play services' internal API client (short name u): its lock l, the suspended flag k, the connection result j, and the reconnect steps; no Google service is on this host, so the steps do nothing.
package com.google.android.gms.common.api.internal;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class u {
    public final Lock l = new ReentrantLock();
    public boolean k;
    public com.google.android.gms.common.b_2 j;
    public u c = this;

    public void A(int cause) {
    }

    public static void h(u client, int cause) {
    }

    public static void i(u client) {
    }
}
