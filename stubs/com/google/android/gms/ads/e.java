// Stand-in for the Google Mobile Ads SDK AdSize (short name e): a = width dp, b = height dp, d = anchored-adaptive flag; i = FLUID, k = INVALID.
package com.google.android.gms.ads;

public final class e {
    public static final e i = new e(-3, -4);
    public static final e k = new e(0, 0);

    public final int a;
    public final int b;
    public boolean d;

    public e(int width, int height) {
        a = width;
        b = height;
    }

    @Override
    public String toString() {
        return a + "x" + b;
    }
}
