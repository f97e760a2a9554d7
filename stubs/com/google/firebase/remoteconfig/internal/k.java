// Stand-in for Firebase Remote Config's personalization registry (short name k): a(listener) registers nothing, there is no analytics.
package com.google.firebase.remoteconfig.internal;

public class k {
    public k(Object executor) {
    }

    public void a(Object listener) {
    }
}
