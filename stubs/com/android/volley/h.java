// Short name used by the app for Volley's Network interface.
package com.android.volley;

public interface h extends Network {
}
