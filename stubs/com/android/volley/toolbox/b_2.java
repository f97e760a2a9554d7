// Short name used by the app for Volley's BasicNetwork.
package com.android.volley.toolbox;

public class b_2 extends BasicNetwork implements com.android.volley.h {
    public b_2(g httpStack) {
        super(httpStack);
    }
}
