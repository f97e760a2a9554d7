// Stand-in for Kotlin reflection's ClassDataFinder (short name h).
package kotlin.reflect.jvm.internal.impl.serialization.deserialization;

public interface h {
    g c(kotlin.reflect.jvm.internal.impl.name.b_2 classId);
}
