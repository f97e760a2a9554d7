// Stand-in for Kotlin reflection's ModuleDescriptor (short name e0).
package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * Declares no members, unlike Kotlin reflection's ModuleDescriptor.
 */
public interface e0 {
}
