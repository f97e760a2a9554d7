// Stand-in for Microsoft Clarity's logger (short name e): c(message) = a debug line in the log.
package com.microsoft.clarity.n;

public final class e {
    public static void c(String message) {
        android.util.Log.d("Clarity", message);
    }
}
