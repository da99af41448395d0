/*
 * Hands a FetchSteps action to the interactor and re-emits each result of the returned flow into
 * the caller's collector, suspending until that flow completes.
 */
package com.vallelix.feature.journeys.page

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FetchStepsProcessor(private val interactor: JourneyPagerInteractor) {
    suspend operator fun invoke(
        collector: FlowCollector<JourneyPagerResult>,
        steps: JourneyPagerAction.FetchSteps
    ) = collector.emitAll(interactor.fetchJourneySteps(steps))
}
