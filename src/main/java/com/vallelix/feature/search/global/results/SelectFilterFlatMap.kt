/*
 * Handles a select-filter action by relaying every result from the interactor's selectFilter flow
 * into the given result collector.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SelectFilterFlatMap(
    private val interactor: GlobalSearchResultsInteractor
) {
    suspend operator fun invoke(
        collector: FlowCollector<GlobalSearchResultsResult>,
        action: GlobalSearchResultsAction.SelectFilter
    ) {
        // emitAll suspends until the interactor flow completes, so any later emissions by the
        // caller wait behind all of its results.
        collector.emitAll(
            interactor.selectFilter(action)
        )
    }
}
