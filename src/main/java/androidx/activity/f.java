package androidx.activity;

import kotlin.jvm.functions.Function0;

public final class f implements Function0 {
    public final ComponentActivity a;

    public f(ComponentActivity a) {
        this.a = a;
    }

    @Override
    public final Object invoke() {
        // Reports the captured activity fully drawn on every invoke.
        this.a.reportFullyDrawn();
        return null;
    }
}
