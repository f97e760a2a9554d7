// Short name for a library runnable; kind 1 is the process-lifecycle owner's delayed pause and stop
// dispatch (androidx.lifecycle.w), run after the last activity has paused.
package androidx.activity;

import androidx.lifecycle.w;

public final class k implements Runnable {
    public final int a;
    public final Object b;

    public k(int kind, Object owner) {
        a = kind;
        b = owner;
    }

    @Override
    public void run() {
        if (a == 1) {
            w owner = (w) b;
            owner.dispatchPauseIfNeeded();
            owner.dispatchStopIfNeeded();
        }
    }
}
