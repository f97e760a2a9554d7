// Short name used by the app for Room's SharedSQLiteStatement: createQuery() gives its SQL.
package androidx.room;

public abstract class z extends SharedSQLiteStatement {
    public z(r database) {
        super(database);
    }

    @Override
    public abstract String createQuery();
}
