// Short name for AndroidX Activity's ActivityResultContract; a_3 is its synchronous result, whose value is a.
package androidx.activity.result.contract;

public abstract class a_2 {
    public static final class a_3 {
        public final Object a;

        public a_3(Object a) {
            this.a = a;
        }
    }
}
