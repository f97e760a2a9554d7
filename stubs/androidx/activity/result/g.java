// Short name for AndroidX Activity's ActivityResultRegistry as the first-commit androidx.activity.i reads it: request code
// to key (a), launched keys (d), callbacks by key (e), parsed (f) and pending (g) results.
package androidx.activity.result;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public class g {
    public final HashMap<Integer, String> a = new HashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    public final HashMap<String, a_2> e = new HashMap<>();
    public final HashMap<String, Object> f = new HashMap<>();
    public final Bundle g = new Bundle();

    /** A registered callback (a). */
    public static final class a_2 {
        public final b_2 a;

        public a_2(b_2 a) {
            this.a = a;
        }
    }
}
