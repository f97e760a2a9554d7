// Stand-in for the User Messaging Platform FormError (real name; the app mostly uses the short name f): an error code and message.
package com.google.android.ump;

public class FormError {
    /** Error code. */
    public final int a;
    /** Error message. */
    public final String b;

    public FormError(int code, String message) {
        a = code;
        b = message;
    }

    @Override
    public String toString() {
        return "FormError(" + a + ", " + b + ")";
    }
}
