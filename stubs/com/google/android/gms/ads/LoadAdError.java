// Stand-in for the Google Mobile Ads SDK LoadAdError under its real name (the app also uses the short name i): a = code, b = message.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
