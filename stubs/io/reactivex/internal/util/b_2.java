// Short name used by the app for RxJava's OpenHashSet: a = mask, c = max size, d = key slots (set by the app when it creates the set), a(value) = add.
package io.reactivex.internal.util;

public final class b_2<T> {
    public int a;
    public int c;
    public Object[] d;
    public final OpenHashSet<T> real = new OpenHashSet<>();

    public boolean a(T value) {
        return real.add(value);
    }
}
