// Stand-in for Kotlin reflection's FqName (short name c_2).
package kotlin.reflect.jvm.internal.impl.name;

/**
 * Holds no name, unlike FqName, which wraps a dotted name.
 */
public class c_2 {
}
