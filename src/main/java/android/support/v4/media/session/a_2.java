/*
 * Indexes a list from its end: d(list, 1) returns the last element and d(list, list.size()) the
 * first, while fromEnd 0 is out of range.
 */
package android.support.v4.media.session;

import java.util.List;

/** Short name for a merged helper class: d(list, n) is the n-th element counted from the end. */
public final class a_2 {
    private a_2() {
    }

    public static Object d(List list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }
}
