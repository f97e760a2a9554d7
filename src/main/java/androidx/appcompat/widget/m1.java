/*
 * Runs one of two deferred jobs on whatever thread executes it, chosen by kind: kind 8 closes the
 * drawer of a DrawerController owner, and kind 9 applies the stored night mode through
 * BaseActivity for an AppConfig owner.
 */
package androidx.appcompat.widget;

import com.tool.file.filemanager.activities.superclasses.BaseActivity;
import com.tool.file.filemanager.ui.views.drawer.DrawerController;
import com.tool.file.filemanager.utils.application.AppConfig;

/**
 * App jobs run as a Runnable, picked by kind (the owner's type follows the kind):
 * 8 = MainActivity's drawer: once the drawer layout has been laid out, close the drawer
 *     (owner DrawerController);
 * 9 = app start: apply the saved day/night choice before the first screen is built
 *     (owner AppConfig, run on its own thread).
 */
public final class m1 implements Runnable {
    public final int kind;
    /**
     * Cast to the type its kind expects, so a mismatched pair fails with ClassCastException in
     * run().
     */
    public final Object owner;

    public m1(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                ((DrawerController) owner).closeDrawer();
                return;
            case 9:
                BaseActivity.applyNightMode((AppConfig) owner);
                return;
            default:
                // An unknown kind fails at run time instead of doing nothing, so a mistyped kind
                // shows up at once.
                throw new IllegalArgumentException("m1 kind " + kind);
        }
    }
}
