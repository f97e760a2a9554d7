/*
 * Gives the lazy delegate a new CoroutineScope on the Default dispatcher each time it is invoked.
 */
package io.bravovia.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal object CoroutineScopeFactory : () -> CoroutineScope {

    override fun invoke(): CoroutineScope = CoroutineScope(Dispatchers.Default)

}
