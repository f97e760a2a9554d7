// Short name used by the app for ActivityCompat.requestPermissions with the storage request code 101.
package androidx.drawerlayout.widget;

import android.app.Activity;

public final class a_2 {
    private a_2() {
    }

    public static void l(Activity activity, String[] permissions) {
        androidx.core.view.accessibility.n.e(activity, permissions);
    }
}
