// Stand-in for Google Play services' location API holder (short name k): i is the API, which this host lacks (null).
package com.google.android.gms.internal.location;

public final class k {
    public static Object i;
}
