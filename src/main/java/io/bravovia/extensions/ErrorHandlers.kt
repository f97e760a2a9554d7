package io.bravovia.extensions

import kotlinx.coroutines.CoroutineExceptionHandler

/** Drops the failure of a coroutine: a record that fails is lost, and nothing else stops. */
internal val emptyErrorHandler = CoroutineExceptionHandler { _, _ -> }
