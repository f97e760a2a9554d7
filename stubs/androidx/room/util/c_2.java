// Short name for Room's TableInfo column, which androidx.activity.b_2.h prints; the served Room's
// TableInfo.Column is final, so this one holds only the column's name.
package androidx.room.util;

public final class c_2 {
    public final String name;

    public c_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // This gives the bare name, while Room's Column.toString also lists the type, nullability
        // and key position.
        return name;
    }
}
