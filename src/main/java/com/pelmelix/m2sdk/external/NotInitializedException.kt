package com.pelmelix.m2sdk.external

/**
 * Thrown when the M2SDK is being used before initialization.
 */
class NotInitializedException(message: String) : M2Exception(message)
