/*
 * Handles a subscribe action by forwarding every result from the interactor's subscribe flow to
 * the given result collector.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SubscribeFlatMap(
    private val interactor: GlobalSearchResultsInteractor
) {
    suspend operator fun invoke(
        collector: FlowCollector<GlobalSearchResultsResult>,
        action: GlobalSearchResultsAction.Subscribe
    ) {
        // If the interactor flow never completes, this call stays suspended until it is cancelled.
        collector.emitAll(
            interactor.subscribe(action)
        )
    }
}
