// Short name used by the app for the User Messaging Platform FormError: fields a = error code, b = message.
package com.google.android.ump;

public final class f extends FormError {
    public f(int code, String message) {
        super(code, message);
    }
}
