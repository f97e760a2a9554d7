/*
 * Holds the cloud sheet's root view as a and its cloud list as b, both fixed at construction.
 */
package com.google.android.gms.internal.ads;

/**
 * Hand-written view binding of fragment_sheet_cloud_list (CloudSheetFragment), under a
 * shrinker's short name.
 */
public final class bt {
    /** Root LinearLayout. */
    public final Object a;
    /** The RecyclerView rv_cloud_list. */
    public final Object b;

    public bt(Object root, Object cloudList) {
        this.a = root;
        this.b = cloudList;
    }
}
