// Stand-in for the Obrazo measurement SDK's worker class q: only the latch (g.j) that the app's
// merged runnable androidx.activity.e (kind 1) counts down.
package com.obrazo.sdk.workers;

import java.util.concurrent.CountDownLatch;

public final class q {
    public final State g = new State();

    public static final class State {
        public final CountDownLatch j = new CountDownLatch(1);
    }
}
