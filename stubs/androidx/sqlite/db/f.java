// Short name used by the app for AndroidX SQLite's SupportSQLiteStatement: k = bindLong, s = bindNull, d = bindString, e = bindDouble.
package androidx.sqlite.db;

public final class f {
    private final SupportSQLiteStatement statement;

    public f(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void k(int index, long value) {
        statement.bindLong(index, value);
    }

    public void s(int index) {
        statement.bindNull(index);
    }

    public void d(int index, String value) {
        statement.bindString(index, value);
    }

    public void e(int index, double value) {
        statement.bindDouble(index, value);
    }
}
