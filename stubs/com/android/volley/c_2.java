// Short name used by the app for Volley's CacheDispatcher thread.
package com.android.volley;

import java.util.concurrent.PriorityBlockingQueue;

public class c_2 extends CacheDispatcher {
    public c_2(PriorityBlockingQueue cacheQueue, PriorityBlockingQueue networkQueue,
               com.android.volley.toolbox.d_2 cache, f delivery) {
        super(cacheQueue, networkQueue, cache, delivery);
    }

    /** quit */
    public void b() {
        quit();
    }
}
