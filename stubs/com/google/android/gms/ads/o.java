// Stand-in for the Google Mobile Ads SDK VideoController (short name o): only its video lifecycle callbacks type a_2, whose callbacks do nothing by default.
package com.google.android.gms.ads;

public final class o {
    public abstract static class a_2 {
    }
}
