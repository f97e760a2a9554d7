// Short name used by the app for Volley's ResponseDelivery interface.
package com.android.volley;

public interface q extends ResponseDelivery {
}
