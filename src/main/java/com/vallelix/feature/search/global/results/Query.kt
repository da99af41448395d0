/*
 * Pairs a query string with whether it is a result or a suggestion.
 */
package com.vallelix.feature.search.global.results

data class Query(val type: Type, val query: String) {
    enum class Type {
        RESULT,
        SUGGESTION
    }
}
