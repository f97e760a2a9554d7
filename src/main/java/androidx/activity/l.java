package androidx.activity;

import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.c0;

public final class l {
    static void d(OnBackInvokedDispatcher dispatcher, c0 callback) {
        // Registered at overlay priority.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

}
