// Short name used by the app for AndroidX Fragment's BackStackRecord (a FragmentTransaction): it is
// filled through short names and handed on to a real transaction of the given FragmentManager.
package androidx.fragment.app;

import java.util.ArrayList;

public final class a_2 {
    private final FragmentManager manager;
    private final ArrayList<Runnable> ops = new ArrayList<>();
    private FragmentTransaction current;
    /** enter, exit, pop-enter and pop-exit animations (mEnterAnim ... mPopExitAnim) */
    public int b;
    public int c;
    public int d;
    public int e;

    public a_2(FragmentManager manager) {
        this.manager = manager;
    }

    /** addToBackStack */
    public void c(String name) {
        ops.add(() -> current.addToBackStack(name));
    }

    /** doAddOp: op 2 replaces what the container holds, any other op adds. */
    public void d(int containerViewId, Fragment fragment, String tag, int op) {
        // Any code but 2 adds, while BackStackRecord keeps the given code.
        if (op == 2) {
            ops.add(() -> current.replace(containerViewId, fragment, tag));
        } else {
            ops.add(() -> current.add(containerViewId, fragment, tag));
        }
    }

    /** replace */
    public void e(int containerViewId, Fragment fragment, String tag) {
        d(containerViewId, fragment, tag, 2);
    }

    /** remove */
    public void j(Fragment fragment) {
        ops.add(() -> current.remove(fragment));
    }

    /** commit; true allows the state to be lost (commitAllowingStateLoss). */
    public int g(boolean allowStateLoss) {
        FragmentTransaction transaction = manager.beginTransaction();
        // All queued ops take the animations held at commit, unlike FragmentTransaction, where
        // each op keeps those set before it.
        transaction.setCustomAnimations(b, c, d, e);
        current = transaction;
        for (Runnable op : ops) {
            op.run();
        }
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
