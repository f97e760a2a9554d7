// Stand-in for Firebase's component container (short name w): a = get, h = getProvider, c = setOf, e = get by qualifier; nothing is registered, so each gives null.
package com.google.firebase.components;

public class w {
    public <T> T a(Class<T> type) {
        return null;
    }

    public Object h(Class<?> type) {
        return null;
    }

    public Object c(Class<?> type) {
        return null;
    }

    public Object e(v qualified) {
        return null;
    }
}
