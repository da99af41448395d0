/*
 * Streams the repository's search model lists as triples of query, list and null, or nothing when
 * the flag is off.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

internal suspend fun FlowCollector<Any?>.emitSearchResults(
    interactor: GlobalSearchResultsInteractor,
    query: Query,
    emitResultsToSubject: Boolean
) = emitAll(
    if (emitResultsToSubject) {
        interactor.searchRepository.searchModelsFLow.map { Triple(query, it, null) }
    } else {
        // When the flag is off, emitAll returns at once without emitting anything.
        emptyFlow()
    }
)
