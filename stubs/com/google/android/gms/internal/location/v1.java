// Stand-in for Google Play services' location service interface (short name v1): f1 = checkLocationSettings; y0 and w2 = the newer and older removeLocationUpdates.
package com.google.android.gms.internal.location;

public interface v1 {
    void f1(com.google.android.gms.location.j request, w callback);

    void y0(q0 receiver, z callback);

    void w2(u0 data);
}
