// Short name used by the app for Lottie's Utils: a(path, start, end, offset) = applyTrimPathIfNeeded.
package com.airbnb.lottie.utils;

import android.graphics.Path;

public final class i {
    public static void a(Path path, float start, float end, float offset) {
        Utils.applyTrimPathIfNeeded(path, start, end, offset);
    }
}
