// Short name used by the app for Volley's RequestQueue. The app starts the dispatchers itself through
// the fields: c and d are the real queue's cache and network queues, so requests added with add()
// reach the dispatchers in i and h.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.PriorityBlockingQueue;

public class o extends RequestQueue {
    /** mCacheQueue */
    public final PriorityBlockingQueue c;
    /** mNetworkQueue */
    public final PriorityBlockingQueue d;
    /** mCache */
    public final b_2 e;
    /** mNetwork */
    public final h f;
    /** mDelivery */
    public final q g;
    /** mDispatchers (4 network threads) */
    public final i[] h = new i[4];
    /** mCacheDispatcher */
    public c_2 i;

    public o(com.android.volley.toolbox.d_2 cache, com.android.volley.toolbox.b_2 network) {
        this(cache, network, new f(new Handler(Looper.getMainLooper())));
    }

    private o(com.android.volley.toolbox.d_2 cache, com.android.volley.toolbox.b_2 network, f delivery) {
        super(cache, network, 4, delivery);
        c = queue("mCacheQueue");
        d = queue("mNetworkQueue");
        e = cache;
        f = network;
        g = delivery;
    }

    private PriorityBlockingQueue queue(String name) {
        try {
            Field field = RequestQueue.class.getDeclaredField(name);
            field.setAccessible(true);
            return (PriorityBlockingQueue) field.get(this);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public void start() {
        stop();
        (i = new c_2(c, d, (com.android.volley.toolbox.d_2) e, (f) g)).start();
        for (int index = 0; index < h.length; index++) {
            h[index] = new i(d, (com.android.volley.toolbox.b_2) f, (com.android.volley.toolbox.d_2) e, (f) g);
            h[index].start();
        }
    }

    @Override
    public void stop() {
        super.stop();
        if (i != null) {
            i.quit();
        }
        for (i dispatcher : h) {
            if (dispatcher != null) {
                dispatcher.quit();
            }
        }
    }
}
