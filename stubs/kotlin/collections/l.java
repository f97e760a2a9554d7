// Short name used by the app for Kotlin's CollectionsKt helpers: C = collectionSizeOrDefault.
package kotlin.collections;

import java.util.Collection;

public final class l {
    private l() {
    }

    public static int C(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
