// Short name used by the app for the DialogSheet library's colour and size helpers: i(color) tells
// whether a colour is light, f(dp) turns dp into pixels.
package androidx.core.content;

import android.content.res.Resources;
import android.graphics.Color;

public final class g {
    public static boolean i(int color) {
        if (color == Color.BLACK) {
            return false;
        }
        if (color == Color.WHITE || color == Color.TRANSPARENT) {
            return true;
        }
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness < 0.4;
    }

    public static int f(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
