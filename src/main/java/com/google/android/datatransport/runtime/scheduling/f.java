/*
 * Holds two view references. f(kind, view) stores the same view as both a and b, while f(root,
 * view) stores a root and a separate child and sets kind to 0. Java picks the overload from the
 * static type of the first argument, so an int selects the kind constructor.
 */
package com.google.android.datatransport.runtime.scheduling;

/**
 * Hand-written view binding under a shrinker's short name. f(12, shimmer) binds the shimmer
 * include of Home, MainActivity and Ftp_servers_activity, whose root is the ShimmerFrameLayout
 * itself (a and b are the same view). f(root, version) binds AboutUsActivity's layout.
 */
public final class f {
    public final int kind;
    /** The root view. */
    public final Object a;
    /** The shimmer layout, or the version text of the about screen. */
    public final Object b;

    public f(int kind, Object view) {
        this.kind = kind;
        this.a = view;
        this.b = view;
    }

    public f(Object root, Object view) {
        this.kind = 0;
        this.a = root;
        this.b = view;
    }
}
