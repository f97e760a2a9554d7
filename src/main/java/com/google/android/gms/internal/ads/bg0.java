/*
 * Holds the video screen's views. The title is stored under both c and title, and the pager under
 * both d and viewPager, so either name reaches the same object. All fields are final, so the two
 * names of a pair cannot drift apart.
 */
package com.google.android.gms.internal.ads;

/**
 * Hand-written view binding of activity_video_play (VideoPlayActivity), under a shrinker's short
 * name. The page listener reads the title as title and the pager adapter the pager as viewPager.
 */
public final class bg0 {
    /** Root RelativeLayout. */
    public final Object a;
    /** The ImageView iv_back. */
    public final Object b;
    /** The TextView txt_title. */
    public final Object c;
    /** The CustomViewPager view_pager. */
    public final Object d;
    public final Object title;
    public final Object viewPager;

    public bg0(Object root, Object back, Object title, Object pager) {
        this.a = root;
        this.b = back;
        this.c = this.title = title;
        this.d = this.viewPager = pager;
    }
}
