// Stand-in for Google Play services' status callback (short name z) that completes a task.
package com.google.android.gms.internal.location;

public class z {
    public z(Object status, com.google.android.gms.tasks.k<?> task) {
    }
}
