/*
 * Holds one view reference, a, which is filled in by whoever inflates the layout.
 */
package androidx.work.impl;

/**
 * Hand-written view holder of activity_db_viewer (DatabaseViewerActivity), under a shrinker's
 * short name: a is the Toolbar.
 */
public final class c_2 {
    public Object a;
}
