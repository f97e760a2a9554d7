// Short name for AppCompat's text helper; only its font callback type (a), which l1.d hands to the font loader, is used.
package androidx.appcompat.widget;

import androidx.core.content.res.ResourcesCompat;

public final class a0 {
    private a0() {
    }

    public abstract static class a extends ResourcesCompat.FontCallback {
    }
}
