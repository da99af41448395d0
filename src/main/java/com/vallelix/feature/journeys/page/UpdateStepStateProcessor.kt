/*
 * Handles a SetCurrentStep action by relaying each result of the interactor's
 * updateCurrentStepState flow into the caller's collector, returning once that flow completes.
 */
package com.vallelix.feature.journeys.page

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class UpdateStepStateProcessor(private val interactor: JourneyPagerInteractor) {
    suspend operator fun invoke(
        collector: FlowCollector<JourneyPagerResult>,
        step: JourneyPagerAction.SetCurrentStep
    ) = collector.emitAll(interactor.updateCurrentStepState(step))
}
