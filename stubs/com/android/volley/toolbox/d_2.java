// Short name used by the app for Volley's DiskBasedCache.
package com.android.volley.toolbox;

public class d_2 extends DiskBasedCache implements com.android.volley.b_2 {
    public d_2(o rootDirectorySupplier) {
        super(rootDirectorySupplier);
    }
}
