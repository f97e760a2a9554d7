// Stand-in for Firebase's FirebaseApp (short name e): f(context) = initializeApp, b = name, a() = check not deleted, d() = persistence key; nothing is connected.
package com.google.firebase;

import android.content.Context;

public final class e {
    private static e instance;
    public final String b = "[DEFAULT]";

    private e() {
    }

    public void a() {
    }

    public String d() {
        return b;
    }

    public static synchronized e f(Context context) {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }
}
