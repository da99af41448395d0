/*
 * Handles a submit-query action by relaying all results from the interactor's submitQuery flow
 * into the supplied result collector.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SubmitQueryFlatMap(
    private val interactor: GlobalSearchResultsInteractor
) {
    suspend operator fun invoke(
        collector: FlowCollector<GlobalSearchResultsResult>,
        action: GlobalSearchResultsAction.SubmitQuery
    ) {
        // Results keep the order of the interactor flow, and failures from that flow reach the
        // caller.
        collector.emitAll(
            interactor.submitQuery(action)
        )
    }
}
