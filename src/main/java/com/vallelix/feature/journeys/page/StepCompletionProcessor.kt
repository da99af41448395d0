/*
 * On a SubscribeToData action, relays each result of the interactor's stepCompletionFlow into the
 * caller's collector, suspending for as long as that flow runs.
 */
package com.vallelix.feature.journeys.page

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class StepCompletionProcessor(private val interactor: JourneyPagerInteractor) {
    suspend operator fun invoke(
        collector: FlowCollector<JourneyPagerResult>,
        data: JourneyPagerAction.SubscribeToData
    ) = collector.emitAll(interactor.stepCompletionFlow)
}
