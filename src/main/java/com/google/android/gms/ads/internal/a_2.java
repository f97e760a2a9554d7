/*
 * Holds the three views of the privacy-policy settings screen, all fixed in the constructor: the
 * root as a, the back button as b and the location switch as c.
 */
package com.google.android.gms.ads.internal;

/**
 * Hand-written view binding of activity_privacy_policy_setting (PrivacyPolicySetting), under a
 * shrinker's short name. PrivacyPolicySetting reads the back button as b and the location switch
 * as c.
 */
public final class a_2 {
    /** Root RelativeLayout. */
    public final Object a;
    /** The ImageView mainBack. */
    public final Object b;
    /** The SwitchCompat switchLocationPermission. */
    public final Object c;

    public a_2(Object root, Object mainBack, Object switchLocationPermission) {
        this.a = root;
        this.b = mainBack;
        this.c = switchLocationPermission;
    }
}
