// Short name used by the app for a Google Play services tasks CancellationToken: the token of its own CancellationTokenSource.
package com.google.android.gms.tasks;

public final class p extends CancellationToken {
    private final CancellationToken token = new CancellationTokenSource().getToken();

    @Override
    public CancellationToken onCanceledRequested(OnTokenCanceledListener listener) {
        return token.onCanceledRequested(listener);
    }

    @Override
    public boolean isCancellationRequested() {
        return token.isCancellationRequested();
    }
}
