// Short name used by the app for Room's EntityDeletionOrUpdateAdapter: bind(statement, entity) fills the short-named statement (androidx.sqlite.db.f).
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class i extends EntityDeletionOrUpdateAdapter<Object> {
    public i(r database) {
        super(database);
    }

    @Override
    public abstract String createQuery();

    public abstract void bind(androidx.sqlite.db.f statement, Object entity);

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        bind(new androidx.sqlite.db.f(statement), entity);
    }
}
