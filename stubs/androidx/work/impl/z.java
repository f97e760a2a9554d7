// Short name for a helper R8 merged into WorkManager's package: r(e) = the throwable's stack trace as text (Kotlin's stackTraceToString).
package androidx.work.impl;

public final class z {
    public static String r(Throwable e) {
        return kotlin.ExceptionsKt.stackTraceToString(e);
    }
}
