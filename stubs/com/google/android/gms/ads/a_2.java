// Stand-in for the Google Mobile Ads SDK AdError (short name a_2): a = code, b = message, c = domain.
package com.google.android.gms.ads;

public class a_2 {
    public final int a;
    public final String b;
    public final String c;

    public a_2(int code, String message, String domain) {
        a = code;
        b = message;
        c = domain;
    }

    @Override
    public String toString() {
        return "AdError(code=" + a + ", message=" + b + ", domain=" + c + ")";
    }
}
