// Stand-in for Firebase Crashlytics' crash-report JSON reader (short name a_2): only its nested
// object-reader interface a_3, which android.telephony.a_2 and androidx.activity.b_2 implement, and
// its parser entry a(JsonReader), which skips the value (no crash reports are read here).
package com.google.firebase.crashlytics.internal.model.serialization;

import android.util.JsonReader;

import java.io.IOException;

public final class a_2 {
    private a_2() {
    }

    public static Object a(JsonReader reader) {
        try {
            reader.skipValue();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    public interface a_3 {
        Object a(JsonReader reader) throws IOException;
    }
}
