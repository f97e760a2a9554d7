// Stand-in for Kotlin reflection's PackageFragmentDescriptor (short name d0).
package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * Declares no members, unlike Kotlin reflection's PackageFragmentDescriptor.
 */
public interface d0 {
}
