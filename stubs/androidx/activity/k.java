// Short name for a library runnable; kind 1 is the process-lifecycle owner's delayed pause and stop
// dispatch (androidx.lifecycle.w), run after the last activity has paused.
package androidx.activity;

import androidx.lifecycle.w;

public final class k implements Runnable {
    public final int kind;
    public final Object owner;

    public k(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind == 1) {
            w lifecycleOwner = (w) owner;
            lifecycleOwner.dispatchPauseIfNeeded();
            lifecycleOwner.dispatchStopIfNeeded();
        }
    }
}
