// Short name for AppCompat's drawable manager: a() is the shared one; its field a loads drawables, g(context, id, failIfNotKnown).
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class j {
    private static j shared;
    public final Loader a = new Loader();

    public static synchronized j a() {
        if (shared == null) {
            shared = new j();
        }
        return shared;
    }

    public static final class Loader {
        public Drawable g(Context context, int id, boolean failIfNotKnown) {
            return AppCompatResources.getDrawable(context, id);
        }
    }
}
