package androidx.activity;

import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.c0;

public final class l {
    static void d(OnBackInvokedDispatcher dispatcher, c0 callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

}
