// Short name used by the app for the Google Mobile Ads SDK LoadAdError: a = code, b = message.
package com.google.android.gms.ads;

public final class i extends LoadAdError {
    public i(int code, String message, String domain) {
        super(code, message, domain);
    }
}
