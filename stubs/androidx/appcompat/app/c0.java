// Short name used by the app for AppCompat's back-invoked callback (API 33): a back gesture goes to the delegate's onBackPressed.
package androidx.appcompat.app;

import android.window.OnBackInvokedCallback;

public final class c0 implements OnBackInvokedCallback {
    private final AppCompatDelegateImpl delegate;

    public c0(AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onBackInvoked() {
        delegate.onBackPressed();
    }
}
