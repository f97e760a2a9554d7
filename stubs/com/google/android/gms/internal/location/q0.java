// Stand-in for Google Play services' location receiver (short name q0): the pending intent whose location updates are removed.
package com.google.android.gms.internal.location;

import android.app.PendingIntent;

public class q0 {
    public q0(int kind, Object listener, Object callback, PendingIntent intent, Object extra) {
    }
}
