/*
 * Holds two process-wide static values that other classes set and read, and r(), which darkens a
 * colour for a status bar.
 */
package com.google.firebase;

import android.content.Intent;
import android.graphics.Color;

/**
 * Process-wide values of the file browser: the cloud licence key from the plugin's key row 1 (b,
 * sent to the licence check of a cloud sign-in; none is made here), the browser intent that returned from a cloud sign-in
 * (c, handed from MainActivity.onNewIntent to the waiting sign-in), and the status-bar shade of a
 * theme colour (r).
 */
public final class b_2 {
    public static String b;
    public static Intent c;

    private b_2() {
    }

    /** The colour darkened to 60 % of each channel, alpha kept: the status bar over a toolbar colour. */
    public static int r(int color) {
        // Each channel is truncated, not rounded: red 255 becomes 153, and 0xFF3366CC becomes
        // 0xFF1E3D7A.
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * 0.6F),
                (int) (Color.green(color) * 0.6F), (int) (Color.blue(color) * 0.6F));
    }
}
