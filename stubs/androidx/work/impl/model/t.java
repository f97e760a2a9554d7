// Short name for WorkManager's WorkSpec (t): only its nested WorkInfoPojo (b_2), the served one, whose
// a() = toWorkInfo; androidx.activity.b_2 maps over a list of them.
package androidx.work.impl.model;

public final class t {
    private t() {
    }

    public static class b_2 extends WorkSpec.WorkInfoPojo {
        /** toWorkInfo */
        public Object a() {
            return toWorkInfo();
        }
    }
}
