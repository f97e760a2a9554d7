/*
 * Holds the views of the SMB connection screen. The constructor takes the hosting frame before the
 * toolbar but stores the toolbar as b and the frame as c, so callers must follow the parameter
 * order, not the field order.
 */
package com.google.android.gms.internal.ads;

/**
 * Hand-written view binding of activity_s_m_b__connection (SMB_Connection), under a shrinker's
 * short name. SMB_Connection reads the toolbar as b.
 */
public final class jx0 {
    /** Root LinearLayout. */
    public final Object a;
    /** The MaterialToolbar toolBar. */
    public final Object b;
    /** The FrameLayout fram_smb that hosts the network fragments. */
    public final Object c;
    /** The view_line divider. */
    public final Object d;

    public jx0(Object root, Object framSmb, Object toolBar, Object viewLine) {
        this.a = root;
        this.c = framSmb;
        this.b = toolBar;
        this.d = viewLine;
    }
}
