// Stand-in for Kotlin reflection's deserialized package fragment (short name m): M0() = its class data finder.
package kotlin.reflect.jvm.internal.impl.serialization.deserialization;

public interface m extends kotlin.reflect.jvm.internal.impl.descriptors.d0 {
    h M0();
}
