// Stand-in for Kotlin reflection's ClassId (short name b_2): g() = its package name.
package kotlin.reflect.jvm.internal.impl.name;

public class b_2 {
    public c_2 g() {
        // Always a new empty FqName, unlike ClassId, which returns the package name it was built
        // with.
        return new c_2();
    }
}
