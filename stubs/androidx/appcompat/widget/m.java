// Short name used by the app for View Binding's ViewBindings: e(root, id) = findChildViewById.
package androidx.appcompat.widget;

import android.view.View;
import android.view.ViewGroup;

public final class m {
    private m() {
    }

    /** The first view with this id below one of root's children, or null. */
    public static View e(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup root = (ViewGroup) rootView;
        for (int index = 0; index < root.getChildCount(); index++) {
            View view = root.getChildAt(index).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
