package androidx.activity;

import kotlin.jvm.functions.Function0;

public final class f implements Function0 {
    public final ComponentActivity a;

    public f(ComponentActivity a) {
        this.a = a;
    }

    @Override
    public final Object invoke() {
        // Calls ComponentActivity.A with the captured activity on every invoke.
        return ComponentActivity.A(this.a);
    }
}
