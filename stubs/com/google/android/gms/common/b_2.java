// Stand-in for Google Play services' ConnectionResult (short name b_2); e is the success result.
package com.google.android.gms.common;

public class b_2 {
    public static final b_2 e = new b_2();
}
