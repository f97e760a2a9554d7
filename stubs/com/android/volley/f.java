// Short name used by the app for Volley's ExecutorDelivery (responses posted through a Handler).
package com.android.volley;

import android.os.Handler;

public class f extends ExecutorDelivery implements q {
    public f(Handler handler) {
        super(handler);
    }
}
