// Short name used by the app for Room's RoomDatabase.
package androidx.room;

public abstract class r extends RoomDatabase {
}
