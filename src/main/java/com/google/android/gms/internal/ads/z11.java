/*
 * Holds the settings screen's five views. The fields are lettered by role rather than by argument
 * order, so the first argument, the root, lands in e, and the next four fill a to d.
 */
package com.google.android.gms.internal.ads;

/**
 * Hand-written view binding of prefsfrag (PreferencesActivity), under a shrinker's short name.
 * PreferencesActivity reads the back button as a and the toolbar as c.
 */
public final class z11 {
    /** The ImageView iv_back. */
    public final Object a;
    /** The FrameLayout prefsfragment that hosts the settings sections. */
    public final Object b;
    /** The Toolbar toolbar. */
    public final Object c;
    /** The view_line divider. */
    public final Object d;
    /** Root RelativeLayout. */
    public final Object e;

    public z11(Object root, Object ivBack, Object prefsfragment, Object toolbar, Object viewLine) {
        this.e = root;
        this.a = ivBack;
        this.b = prefsfragment;
        this.c = toolbar;
        this.d = viewLine;
    }
}
