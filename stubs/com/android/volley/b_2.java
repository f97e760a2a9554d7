// Short name used by the app for Volley's Cache interface.
package com.android.volley;

public interface b_2 extends Cache {
}
