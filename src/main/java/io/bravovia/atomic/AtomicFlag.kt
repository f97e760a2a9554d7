/*
 * One-way flag for run-once guards: among concurrent set() calls exactly one gets true, and
 * require() throws IllegalStateException until then.
 */
package io.bravovia.atomic

import java.util.concurrent.atomic.AtomicBoolean

/** A flag that is set once: set() tells whether this call set it, require() fails while it is unset. */
internal class AtomicFlag {
    private val flag = AtomicBoolean()

    fun set(): Boolean = flag.compareAndSet(false, true)

    fun require() = check(flag.get()) { "flag not set" }
}
