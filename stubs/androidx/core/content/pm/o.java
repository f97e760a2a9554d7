// Short name used by the app for AndroidX Core's ShortcutInfoCompat: the app fills its fields
// (a context, b id, c intents, d activity, e label, f long label, g icon) and the real one is built from them.
package androidx.core.content.pm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.graphics.drawable.IconCompat;

public class o {
    public Context a;
    public String b;
    public Intent[] c;
    public ComponentName d;
    public CharSequence e;
    public CharSequence f;
    public IconCompat g;

    ShortcutInfoCompat real() {
        return new ShortcutInfoCompat.Builder(a, b).setIntents(c).setActivity(d).setShortLabel(e)
                .setLongLabel(f).setIcon(g).build();
    }
}
