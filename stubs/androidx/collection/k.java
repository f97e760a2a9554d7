// Short name used by the app for AndroidX Collection's SparseArrayCompat.
package androidx.collection;

public class k<E> extends SparseArrayCompat<E> {
    /** get(key, valueIfKeyNotFound) */
    @SuppressWarnings("unchecked")
    public Object e(Object valueIfKeyNotFound, int key) {
        return get(key, (E) valueIfKeyNotFound);
    }
}
