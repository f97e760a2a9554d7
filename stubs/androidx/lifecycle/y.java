// Short name used by the app's process-lifecycle copy (androidx.lifecycle.w) for the lifecycle library's
// report-fragment class; only its activity listener type is used.
package androidx.lifecycle;

public class y {
    /** Told when an activity of the process starts (b) and resumes (onResume). */
    public interface a_2 {
        void b();

        void onResume();
    }
}
