// Short name for a helper class the app's code was merged into: window attributes for the app's own
// dialogs, and a category check against a fragment's string.
package androidx.appcompat.widget;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public final class v0 {
    private v0() {
    }

    /** Starts one of the app's dialogs without a title and returns full-width window attributes for it. */
    public static WindowManager.LayoutParams c(int kind, Window window, Dialog dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        return params;
    }

    /** True when typeData names the category of the string resId (case ignored). */
    public static boolean g(androidx.fragment.app.m fragment, int resId, String typeData) {
        return typeData != null && typeData.equalsIgnoreCase(fragment.A(resId));
    }
}
