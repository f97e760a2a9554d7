// Short name used by the app for AndroidX Activity's ActivityResultLauncher: a(input) = launch.
package androidx.activity.result;

import android.content.Intent;

public final class c_2 {
    private final ActivityResultLauncher<Intent> launcher;

    public c_2(ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
    }

    public void a(Intent input) {
        launcher.launch(input);
    }
}
