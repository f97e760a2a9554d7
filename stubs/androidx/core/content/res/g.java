// Short name for AndroidX Core's ResourcesCompat font loading: c(...) = getFont with the caller's TypedValue and callback.
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

public final class g {
    private g() {
    }

    public static Typeface c(Context context, int id, TypedValue value, int style, ResourcesCompat.FontCallback callback,
            boolean fromInflater, boolean cachedOnly) {
        // Unlike ResourcesCompat, fromInflater and cachedOnly are ignored.
        return ResourcesCompat.getFont(context, id, value, style, callback);
    }
}
