// Short name used by the app for Google Play services' Continuation: h = then.
package com.google.android.gms.tasks;

public interface b_2 extends Continuation<Object, Object> {
    Object h(Task task);

    @Override
    default Object then(Task<Object> task) {
        return h(task);
    }
}
