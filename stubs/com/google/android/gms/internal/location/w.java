// Stand-in for Google Play services' location settings result callback (short name w) that completes a task.
package com.google.android.gms.internal.location;

public class w {
    public w(com.google.android.gms.tasks.k<?> task) {
    }
}
