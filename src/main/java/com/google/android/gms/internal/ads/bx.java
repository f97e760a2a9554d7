/*
 * Keeps one process-wide state object that a() creates on first use; synchronized stops two
 * threads from creating two instances.
 */
package com.google.android.gms.internal.ads;

import android.net.Uri;

/**
 * The USB-OTG state shared by the file browser: the tree URI granted for the attached drive (b),
 * or null while none is attached or granted, and whether that grant is still being asked for (a).
 */
public final class bx {
    private static bx instance;

    public boolean a;
    public Uri b;

    public static synchronized bx a() {
        if (instance == null) {
            instance = new bx();
        }
        return instance;
    }
}
