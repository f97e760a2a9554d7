// Short name for AppCompat's AppCompatResources: a(context, id) = getDrawable.
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a_2 {
    private a_2() {
    }

    public static Drawable a(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
