/*
 * Starts each block on the IO dispatcher in one shared scope and returns its Job.
 */
package com.pelmelix.m2sdk.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Runs SDK work off the caller's thread; a failing block is dropped (BlockCoroutine). */
object CoroutineLauncher {
    /**
     * SupervisorJob stops one child's failure from cancelling the other children.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun launch(block: suspend (CoroutineScope) -> Unit) = scope.launch { BlockCoroutine(block).execute(this) }
}
