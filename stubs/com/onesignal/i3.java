// Stand-in for OneSignal's main class (short name i3): q is the location-prompt result.
package com.onesignal;

public class i3 {
    public enum q {
        PERMISSION_DENIED
    }
}
