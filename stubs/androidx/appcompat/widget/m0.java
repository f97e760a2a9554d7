// Short name used by the app for an AppOpsManager call (API 29): unsafeCheckOpNoThrow for the
// all-files-access op.
package androidx.appcompat.widget;

import android.app.AppOpsManager;

public final class m0 {
    private m0() {
    }

    public static int a(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow("android:manage_external_storage", uid, packageName);
    }
}
