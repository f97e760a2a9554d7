// Short name for a class that Kotlin reflection's package-fragment lookup was merged into: B(module, fqName) = the module's fragments of that package (none here).
package com.airbnb.lottie.utils;

import java.util.ArrayList;

public final class c_2 {
    public static ArrayList<Object> B(kotlin.reflect.jvm.internal.impl.descriptors.e0 module, kotlin.reflect.jvm.internal.impl.name.c_2 fqName) {
        return new ArrayList<>();
    }
}
