// Short name used by the app for an API 30 call: Environment.isExternalStorageManager().
package androidx.core.view;

import android.os.Environment;

public final class i1 {
    private i1() {
    }

    public static boolean e() {
        return Environment.isExternalStorageManager();
    }
}
