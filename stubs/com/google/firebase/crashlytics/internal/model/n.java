// Stand-in for Firebase Crashlytics' binary-image report model n (base address, size, name, uuid).
package com.google.firebase.crashlytics.internal.model;

public final class n {
    public final long a;
    public final long b;
    public final String c;
    public final String d;

    public n(long baseAddress, long size, String name, String uuid) {
        this.a = baseAddress;
        this.b = size;
        this.c = name;
        this.d = uuid;
    }
}
