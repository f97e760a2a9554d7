// Stand-in for Google Play services' location update request data (short name u0): an operation on a pending intent, with its result callback (c0).
package com.google.android.gms.internal.location;

import android.app.PendingIntent;

public class u0 {
    public u0(int operation, Object request, Object listener, Object callback, PendingIntent intent, c0 result, Object extra) {
    }
}
