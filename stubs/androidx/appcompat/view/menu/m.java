// Short name used by the app for AppCompat's MenuPopupHelper: b() = isShowing, f = anchor, d(..) = show at the anchor.
package androidx.appcompat.view.menu;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public class m {
    public final PopupMenu popup;
    /** The anchor view. */
    public View f;
    private boolean showing;

    public m(PopupMenu popup, View anchor) {
        this.popup = popup;
        this.f = anchor;
        popup.setOnDismissListener(menu -> showing = false);
    }

    /** isShowing(). */
    public boolean b() {
        return showing;
    }

    /** showPopup(xOffset, yOffset, useOffsets, showTitle): shows the menu at its anchor. */
    public void d(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        // All four arguments are ignored, unlike MenuPopupHelper, which honours them.
        popup.show();
        showing = true;
    }
}
