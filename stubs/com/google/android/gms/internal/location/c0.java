// Stand-in for Google Play services' older status callback (short name c0) that completes a task.
package com.google.android.gms.internal.location;

public class c0 {
    public c0(Object status, com.google.android.gms.tasks.k<?> task) {
    }
}
