package com.vallelix.feature.journeys.page

import com.vallelix.module.data.model.domain.StepType

/**
 * Actions of the journey step pager; the shown step is reported with SetCurrentStep.
 */
sealed class JourneyPagerAction {
    data class FetchSteps(val journeyEid: String) : JourneyPagerAction()
    data class SubscribeToData(val journeyEid: String) : JourneyPagerAction()
    data class MarkStepDone(val journeyEid: String, val stepEid: String) : JourneyPagerAction()
    data class MarkStepHasError(val stepEid: String) : JourneyPagerAction()
    data class SetCurrentStep(val stepEid: String, val stepType: StepType) : JourneyPagerAction()
    data object MoveToNextPage : JourneyPagerAction()
}
