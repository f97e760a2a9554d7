/*
 * Property delegate that keeps only a WeakReference, so the owner does not keep the value alive.
 * It reads null until first set.
 */
package io.bravovia.kotlin

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property that holds its value weakly: it reads null once the value is collected. */
internal class WeakReferenceDelegate<T> : ReadWriteProperty<Any?, T?> {
    private var reference = WeakReference<T>(null)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Each set wraps the new value in a fresh reference; setting null just empties it.
        reference = WeakReference(value)
    }
}
