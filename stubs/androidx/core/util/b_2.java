// Short name used by the app for AndroidX's Pair (androidx.core.util.Pair): the real Pair, with its two values also as a and b.
package androidx.core.util;

public class b_2<F, S> extends Pair<F, S> {
    public final F a;
    public final S b;

    public b_2(F first, S second) {
        super(first, second);
        a = first;
        b = second;
    }
}
