// Short name used by the app for Volley's NetworkDispatcher thread; setting e (mQuit) and then
// interrupting it makes it quit.
package com.android.volley;

import java.util.concurrent.PriorityBlockingQueue;

public class i extends NetworkDispatcher {
    /** mQuit */
    public volatile boolean e;

    public i(PriorityBlockingQueue queue, com.android.volley.toolbox.b_2 network,
             com.android.volley.toolbox.d_2 cache, f delivery) {
        super(queue, network, cache, delivery);
    }

    @Override
    public void interrupt() {
        if (e) {
            // e is cleared here, unlike the real mQuit, which stays true after quitting.
            e = false;
            quit();
        } else {
            super.interrupt();
        }
    }
}
