package com.pelmelix.m2sdk.coroutines

import androidx.work.impl.z
import com.pelmelix.m2sdk.logger.M2SDKLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs a task while holding the given mutex, so that tasks sharing the same mutex never overlap.
 * After the task an optional delay is awaited before the lock is released; failures are logged
 * and passed to [onFailure].
 */
internal class MutexTask(
    private val mutex: Mutex,
    private val task: suspend (CoroutineScope) -> Unit,
    private val timeoutMillis: Long?,
    private val taskName: String,
    private val onFailure: ((Throwable) -> Unit)?,
) {
    suspend fun execute(scope: CoroutineScope) {
        mutex.withLock {
            try {
                task(scope)
                // The delay runs while the lock is held, so the next task on this mutex waits at
                // least timeoutMillis; null skips it.
                timeoutMillis?.let {
                    delay(it)
                }
                M2SDKLogger.logger.v(
                    "$taskName mutex coroutine running",
                    "executeTask on ${Thread.currentThread().name}"
                )
            } catch (e: Exception) {
                M2SDKLogger.logger.d("MNSI_BUILDER", " " + z.r(e))
                // fillInStackTrace replaces the recorded trace with the current one. Cancellation
                // during the task or the delay also reaches onFailure.
                onFailure?.invoke(e.fillInStackTrace())
            }
        }
    }
}
