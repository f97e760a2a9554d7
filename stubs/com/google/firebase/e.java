// Stand-in for Firebase's FirebaseApp (short name e): f(context) = initializeApp; nothing is connected.
package com.google.firebase;

import android.content.Context;

public final class e {
    private static e instance;

    private e() {
    }

    public static synchronized e f(Context context) {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }
}
