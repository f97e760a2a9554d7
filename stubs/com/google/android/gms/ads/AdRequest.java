// Stand-in for the Google Mobile Ads SDK AdRequest under its real name (the app also uses the short name d_2): carries nothing, no request is ever sent.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
