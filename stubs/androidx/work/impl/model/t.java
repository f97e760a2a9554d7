// Stand-in for WorkManager's WorkSpec (short name t): only its nested work-info row b_2, whose a()
// androidx.activity.b_2 maps over.
package androidx.work.impl.model;

public final class t {
    private t() {
    }

    public static final class b_2 {
        /** toWorkInfo */
        public Object a() {
            return this;
        }
    }
}
