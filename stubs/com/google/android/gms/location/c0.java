// Stand-in for Google Play services' location features (short name c0): e is the feature of removing updates by receiver.
package com.google.android.gms.location;

public final class c0 {
    public static final Object e = "location_updates_with_callback";
}
