// Short name used by the app for the shrinker's equality helper of an int-coded enum (theme modes).
package androidx.profileinstaller;

public final class g {
    private g() {
    }

    public static boolean a(int value, int other) {
        return value == other;
    }
}
