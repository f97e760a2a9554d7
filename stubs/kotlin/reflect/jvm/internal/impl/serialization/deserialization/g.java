// Stand-in for Kotlin reflection's ClassData (short name g).
package kotlin.reflect.jvm.internal.impl.serialization.deserialization;

/**
 * Holds nothing, unlike ClassData, which carries a class proto and its name resolver.
 */
public class g {
}
