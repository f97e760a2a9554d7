// Short name used by the app for MultiDex.install.
package androidx.multidex;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static void d(Context context) {
        MultiDex.install(context);
    }
}
