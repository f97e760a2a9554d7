// Stand-in for Room's TableInfo column (short name c_2), which androidx.activity.b_2.h prints; Room
// itself is not used by the app's build.
package androidx.room.util;

public final class c_2 {
    public final String name;

    public c_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
