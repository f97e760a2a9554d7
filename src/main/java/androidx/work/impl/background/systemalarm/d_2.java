/*
 * When run, marks the target View as selected, which a TextView with marquee ellipsizing needs
 * before its text scrolls; a target that is not a View throws ClassCastException.
 */
package androidx.work.impl.background.systemalarm;

import android.view.View;

/**
 * A runnable of the app merged under this short name. Kind 4 (FileBrowserAdapter) selects a row's
 * title once it has been shown a while, so that a long name scrolls.
 */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((View) target).setSelected(true);
    }
}
