/*
 * Holds mutable runtime fields that start at fixed defaults, with no validation.
 */
package com.pelmelix.m2sdk.core

class RuntimeState {

    var active: Boolean? = null
    var statusCode: Int = -3
    var message: String = ""
    var level: Int = 1
    var tag = ""
    /**
     * This is the literal text "null", not a null reference.
     */
    var label = "null"
}
