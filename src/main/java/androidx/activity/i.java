package androidx.activity;

import androidx.activity.result.g;

public final class i implements Runnable {
    public final g c;
    public final int a;
    public final androidx.activity.result.contract.a_2.a_3 b;

    public i(g c, int a, androidx.activity.result.contract.a_2.a_3 b) {
        this.c = c;
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        Object value = this.b.a;
        final g registry = this.c;
        // A request code with no registered key drops the result.
        String key = (String) registry.a.get(this.a);
        if (key == null) {
            return;
        }
        g.a_2 listener = (g.a_2) registry.e.get(key);
        if (listener != null) {
            final androidx.activity.result.b_2 callback = listener.a;
            if (callback != null) {
                if (registry.d.remove(key)) {
                    // Removing the key from d first means a repeat run for it delivers nothing.
                    callback.b(value);
                }
                return;
            }
        }
        // No callback registered: keep the result until one is.
        registry.g.remove(key);
        // A later result for the same key replaces this one.
        registry.f.put(key, value);
    }
}
