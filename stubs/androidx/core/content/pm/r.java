// Short name used by the app for AndroidX Core's ShortcutManagerCompat: a = isRequestPinShortcutSupported,
// b = requestPinShortcut.
package androidx.core.content.pm;

import android.content.Context;

public final class r {
    private r() {
    }

    public static boolean a(Context context) {
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context);
    }

    public static boolean b(Context context, o shortcut) {
        return ShortcutManagerCompat.requestPinShortcut(context, shortcut.real(), null);
    }
}
