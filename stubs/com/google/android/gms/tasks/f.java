// Short name used by the app for Google Play services' OnFailureListener: u = onFailure.
package com.google.android.gms.tasks;

public interface f extends OnFailureListener {
    void u(Exception exception);

    @Override
    default void onFailure(Exception exception) {
        u(exception);
    }
}
