// Short name used by the app for ActivityCompat.requestPermissions with the storage request code 101.
package androidx.drawerlayout.widget;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class a_2 {
    private a_2() {
    }

    public static void l(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 101);
    }
}
