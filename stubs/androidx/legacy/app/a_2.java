// Short name used by the app for AndroidX Legacy's ActionBarDrawerToggle. That library is not
// served, so this is AppCompat's ActionBarDrawerToggle (served, same role: the drawer listener that
// animates the home-as-up indicator), with the legacy toggle's fields readable by short names.
package androidx.legacy.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class a_2 extends ActionBarDrawerToggle {
    /** THEME_ATTRS: the theme's home-as-up indicator. */
    public static final int[] i = {android.R.attr.homeAsUpIndicator};

    /** mActivity */
    public final Activity a;
    /** mDrawerLayout */
    public final b_2 b;
    /** mDrawerIndicatorEnabled */
    public boolean c;
    /** mHomeAsUpIndicator */
    public Drawable d;
    /** mSlider */
    public final c_2 e;
    /** mDrawerImageResource */
    public final int f;
    /** mOpenDrawerContentDescRes */
    public final int g;
    /** mCloseDrawerContentDescRes */
    public final int h;

    public a_2(Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes,
               int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        a = activity;
        b = new b_2(drawerLayout);
        f = drawerImageRes;
        g = openDrawerContentDescRes;
        h = closeDrawerContentDescRes;
        // The drawer image is only wrapped for reading. The toggle still draws AppCompat's
        // animated arrow, whereas the legacy toggle showed this image as the indicator.
        e = new c_2(activity.getDrawable(drawerImageRes));
    }

    /** syncState */
    public void a() {
        syncState();
    }

    /** The drawer layout, asked whether its start drawer is open (n). */
    public static final class b_2 {
        public final DrawerLayout layout;

        b_2(DrawerLayout layout) {
            this.layout = layout;
        }

        public boolean n() {
            return layout.isDrawerOpen(Gravity.START);
        }
    }

    /** SlideDrawable: the indicator drawable. */
    public static final class c_2 extends InsetDrawable {
        c_2(Drawable wrapped) {
            super(wrapped, 0);
        }
    }
}
