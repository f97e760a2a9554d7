/*
 * A new setting needs a constant with its own unique key.
 */
package com.pelmelix.m2sdk.core

/** The SDK's stored settings, each under its preference key. */
enum class Setting(val key: String) {
    ENABLED("sdk_enabled")
}
