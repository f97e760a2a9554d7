// Short name for a class the app's code was merged into: the "keep the choice" callback of its
// single-choice sort dialogs, and the last steps of showing one of its own dialogs.
package androidx.appcompat.widget;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

public final class d_2 implements com.afollestad.materialdialogs.g.f {

    /** A row was chosen: the dialog's buttons apply it, so nothing happens here. */
    @Override
    public void a(com.afollestad.materialdialogs.g dialog, int which) {
    }

    /**
     * Sets the dialog's layout and background, shows it with the given window attributes and returns
     * the view viewId of the layout.
     */
    public static View i(Dialog dialog, WindowManager.LayoutParams params, int backgroundRes, int layoutRes, int viewId) {
        dialog.setContentView(layoutRes);
        dialog.getWindow().setBackgroundDrawableResource(backgroundRes);
        dialog.show();
        dialog.getWindow().setAttributes(params);
        return dialog.findViewById(viewId);
    }
}
