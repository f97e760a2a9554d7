// Stand-in for the User Messaging Platform ConsentRequestParameters (short name e) and its Builder (a_2).
package com.google.android.ump;

public final class e {
    /** App id taken from the builder; the stand-in does not use it. */
    public final String a;

    public e(a_2 builder) {
        a = builder.a;
    }

    /** ConsentRequestParameters.Builder. */
    public static final class a_2 {
        public String a;
    }
}
