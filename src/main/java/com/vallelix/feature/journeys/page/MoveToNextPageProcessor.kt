/*
 * Handles a MoveToNextPage action by relaying each result of the interactor's moveToNextPage flow
 * into the caller's collector until that flow completes.
 */
package com.vallelix.feature.journeys.page

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class MoveToNextPageProcessor(private val interactor: JourneyPagerInteractor) {
    suspend operator fun invoke(
        collector: FlowCollector<JourneyPagerResult>,
        page: JourneyPagerAction.MoveToNextPage
    ) = collector.emitAll(interactor.moveToNextPage())
}
