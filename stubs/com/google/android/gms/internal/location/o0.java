// Stand-in for Google Play services' location client (short name o0): A() is its service interface, which this host lacks (null); J(feature) tells whether the service has a feature (no).
package com.google.android.gms.internal.location;

public class o0 {
    public Object A() {
        return null;
    }

    public boolean J(Object feature) {
        return false;
    }
}
