/*
 * Maps each JourneysModel from an upstream flow into a StepsLoaded result, writing the model's
 * step counters onto the interactor along the way.
 */
package com.vallelix.feature.journeys.page

import com.vallelix.feature.journeys.asUiModel
import com.vallelix.module.data.model.domain.JourneysModel
import kotlinx.coroutines.flow.FlowCollector

class JourneyPagerMapCollector<T>(
    private val collector: FlowCollector<JourneyPagerResult>,
    private val interactor: JourneyPagerInteractor
) : FlowCollector<T> {
    // Records the step counters on the interactor, then emits the mapped steps.
    override suspend fun emit(value: T) {
        // Any value that is not a JourneysModel makes this cast throw, whatever T is; after it,
        // value is smart-cast for the two counter reads.
        val steps = (value as JourneysModel).asUiModel().steps
        // The counters are written before emitting, so they already hold this model's numbers when
        // StepsLoaded reaches the downstream collector.
        interactor.totalSteps.value = value.totalSteps
        interactor.completedSteps.value = value.completedSteps
        collector.emit(JourneyPagerResult.StepsLoaded(steps = steps))
    }
}
