// Short name used by the app for Google Play services' Preconditions: a(message, ok) = checkArgument.
package com.google.android.gms.common.internal;

public final class n {
    public static void a(String message, boolean ok) {
        Preconditions.checkArgument(ok, message);
    }
}
