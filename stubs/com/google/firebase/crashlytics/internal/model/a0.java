// Stand-in for Firebase Crashlytics' report model holder a0: only its text charset (UTF-8).
package com.google.firebase.crashlytics.internal.model;

import java.nio.charset.Charset;

public final class a0 {
    public static final Charset a = Charset.forName("UTF-8");

    private a0() {
    }
}
