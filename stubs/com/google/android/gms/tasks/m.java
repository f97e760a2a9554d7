// Short name used by the app for Google Play services' Tasks: d = forException, e = forResult.
package com.google.android.gms.tasks;

public final class m {
    public static Task<Object> d(Exception exception) {
        return Tasks.forException(exception);
    }

    public static Task<Object> e(Object result) {
        return Tasks.forResult(result);
    }
}
