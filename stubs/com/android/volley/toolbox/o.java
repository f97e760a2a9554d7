// Short name used by the app for Volley's lazy cache-directory supplier (Volley.newRequestQueue's
// "volley" folder in the app's cache directory).
package com.android.volley.toolbox;

import android.content.Context;

import java.io.File;

public class o implements DiskBasedCache.FileSupplier {
    private final Context context;
    private File dir;

    public o(Context context) {
        this.context = context;
    }

    @Override
    public File get() {
        if (dir == null) {
            dir = new File(context.getCacheDir(), "volley");
        }
        return dir;
    }
}
