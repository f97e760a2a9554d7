// Short name used by the app for ActivityCompat.requestPermissions with the storage request code 101.
package androidx.core.view.accessibility;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class n {
    private n() {
    }

    public static void e(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 101);
    }
}
