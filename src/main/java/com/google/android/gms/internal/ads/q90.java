/*
 * Holds views of the hidden-files screen. Parameters and fields differ in order: the second, third
 * and fourth arguments become a, b and c.
 */
package com.google.android.gms.internal.ads;

/**
 * Hand-written view binding of activity_hide (HideActivity), under a shrinker's short name. The root
 * layout and view_line are passed in but not read afterwards.
 */
public final class q90 {
    /** The ImageView main_back. */
    public final Object a;
    /** The ImageView no_media (empty-state image). */
    public final Object b;
    /** The RecyclerView rvHide. */
    public final Object c;

    public q90(Object root, Object mainBack, Object noMedia, Object rvHide, Object viewLine) {
        this.a = mainBack;
        this.b = noMedia;
        this.c = rvHide;
    }
}
