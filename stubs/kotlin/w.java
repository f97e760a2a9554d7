// Short name for a class R8 merged into the Kotlin package: its static a, which the pelmelix GSM strategy reads (null here, so a GSM cell location update applies).
package kotlin;

public final class w {
    public static Object a;
}
