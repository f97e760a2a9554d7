// Short name used by the app for AndroidX Activity's ActivityResultCallback: b(result) receives the short-named ActivityResult (a_2).
package androidx.activity.result;

public interface b_2 extends ActivityResultCallback<ActivityResult> {
    void b(Object result);

    @Override
    default void onActivityResult(ActivityResult result) {
        b(new a_2(result.getResultCode(), result.getData()));
    }
}
