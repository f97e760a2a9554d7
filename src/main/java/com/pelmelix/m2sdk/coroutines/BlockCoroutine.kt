package com.pelmelix.m2sdk.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * Runs a coroutine block and swallows any [Exception] it throws.
 *
 * @property block The lambda representing the asynchronous code to run.
 */
internal class BlockCoroutine(private val block: suspend (CoroutineScope) -> Unit) {

    suspend fun execute(scope: CoroutineScope) {
        // CancellationException is an Exception, so cancellation inside the block also stops here;
        // Errors still propagate.
        try {
            block(scope)
        } catch (exception: Exception) {
            // Exceptions from the block are intentionally ignored.
        }
    }
}
