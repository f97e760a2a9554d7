package com.pelmelix.m2sdk.utils

/**
 * Returns a new String with "str condition" appended to this where clause,
 * joined with " AND " when this is not empty. Returns this unchanged when
 * [str] or [condition] is empty.
 *
 * Example:
 *   "".appendCondition("age", "> 13")
 *   "age > 13"
 *   "age > 13".appendCondition("type", "= 2")
 *   "age > 13 AND type = 2"
 *
 * @param str Database column name
 * @param condition Condition for which to filter on
 */
fun String.appendCondition(str: String, condition: String?): String {
    var queryStatement = this

    // Skips empty parts so the clause never ends with a bare " AND " or a column with no
    // condition.
    if (condition.isNullOrEmpty() || str.isEmpty()) {
        return queryStatement
    }

    if (queryStatement.isNotEmpty()) {
        queryStatement += " AND "
    }

    queryStatement += "$str $condition"

    return queryStatement
}

/**
 * Calls [block] with consecutive sublists of at most 900 items and
 * returns the number of chunks.
 */
suspend fun <T> processInChunks(
    items: List<T>,
    block: suspend (List<T>) -> Unit
): Int {
    val paramLimit = 900
    val chunks: Int = if (items.isEmpty()) {
        0
    } else {
        // For 1,950 items this gives 3 chunks: 0 to 900, 900 to 1800, 1800 to 1950.
        (items.size + paramLimit - 1) / paramLimit
    }
    for (i in 1..chunks) {
        val startIndex: Int = (i - 1) * paramLimit
        // The last chunk ends at the list size, not at the next multiple of 900.
        val endIndex: Int = if (items.size < i * paramLimit) {
            items.size
        } else {
            i * paramLimit
        }
        val buffer: List<T> = items.subList(startIndex, endIndex)

        block.invoke(buffer)
    }
    return chunks
}
