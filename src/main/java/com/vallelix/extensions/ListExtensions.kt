/*
 * Joins at most limit strings and appends +N for the ones left out, so [a, b, c] with limit 2
 * gives "a, b+1".
 */
package com.vallelix.extensions

fun List<String>.joinToStringWithLimitPostfix(limit: Int): String {
    val postfix = if (this.size > limit) "+${this.size - limit}" else ""
    return joinToString(limit = limit, postfix = postfix, truncated = "")
}
