/*
 * Builds a supplier that returns operator from index three onward, so "310260" gives "260" and a
 * three-character string gives "".
 */
package com.pelmelix.m2sdk.utils

fun MncExtractor(operator: String): () -> String = { operator.substring(3) }
