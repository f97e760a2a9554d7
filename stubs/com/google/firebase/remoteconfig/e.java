// Stand-in for Firebase Remote Config's client exception (short name e).
package com.google.firebase.remoteconfig;

public class e extends Exception {
    public e(String message, Exception cause) {
        super(message, cause);
    }
}
