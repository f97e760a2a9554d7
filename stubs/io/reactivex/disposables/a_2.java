// Short name used by the app for RxJava's CompositeDisposable: b = disposed, a = the set of held disposables (added to by the app directly).
package io.reactivex.disposables;

public final class a_2 implements Disposable {
    public volatile boolean b;
    public io.reactivex.internal.util.b_2 a;

    @Override
    public void dispose() {
        io.reactivex.internal.util.b_2 held;
        synchronized (this) {
            if (b) return;
            b = true;
            held = a;
            a = null;
        }
        if (held == null) return;
        // One throwing skips the rest; RxJava disposes all, then rethrows.
        for (Object o : held.real.keys()) {
            if (o instanceof Disposable) ((Disposable) o).dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return b;
    }
}
