// Stand-in for the Google Mobile Ads SDK AdError under its real name (the app also uses the short name a_2): a = code, b = message.
package com.google.android.gms.ads;

public class AdError extends a_2 {
    public AdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
