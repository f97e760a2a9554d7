/*
 * Builds a supplier that returns the first three characters of operator; a shorter string throws
 * when the supplier is called.
 */
package com.pelmelix.m2sdk.utils

fun MccExtractor(operator: String): () -> String = { operator.substring(0, 3) }
