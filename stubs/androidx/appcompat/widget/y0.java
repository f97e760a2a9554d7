// Short name used by the app for AppCompat's PopupMenu: a = its menu, c = its popup helper, d = the item click listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class y0 extends PopupMenu {
    /** getMenu(). */
    public final Menu a;
    /** The popup helper that shows the menu at the anchor. */
    public final androidx.appcompat.view.menu.m c;
    /** OnMenuItemClickListener; read when an item is clicked. */
    public a_2 d;

    public y0(Context context, View anchor) {
        super(context, anchor);
        a = getMenu();
        c = new androidx.appcompat.view.menu.m(this, anchor);
        setOnMenuItemClickListener(item -> d != null && d.onMenuItemClick(item));
    }

    /** PopupMenu.OnMenuItemClickListener; a listener that overrides nothing handles no item. */
    public interface a_2 extends PopupMenu.OnMenuItemClickListener {
        @Override
        default boolean onMenuItemClick(MenuItem item) {
            return false;
        }
    }
}
