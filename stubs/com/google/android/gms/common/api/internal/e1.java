// Stand-in for Google Play services' merged connection callbacks (short name e1): f = onConnectionSuspended, h = onConnected, p = onConnectionFailed.
package com.google.android.gms.common.api.internal;

public interface e1 {
    void f(int cause);

    void h(android.os.Bundle hint);

    void p(com.google.android.gms.common.b_2 result);
}
