// Stand-in for Google Play services' location service interface (short name v1): f1 = checkLocationSettings.
package com.google.android.gms.internal.location;

public interface v1 {
    void f1(com.google.android.gms.location.j request, w callback);
}
