/*
 * Closed set of results a pager flow emits, each describing one pager state change.
 */
package com.vallelix.feature.journeys.page

import com.vallelix.feature.journeys.detail.JourneyStepUiModel
import com.vallelix.module.data.model.domain.StepType

sealed class JourneyPagerResult {
    data class StepsLoaded(
        val steps: List<JourneyStepUiModel.Step>,
    ) : JourneyPagerResult()

    data class LoadingStateUpdated(
        val isLoading: Boolean,
    ) : JourneyPagerResult()

    data object JourneyHasCompleted : JourneyPagerResult()

    data class Error(
        val error: Throwable,
    ) : JourneyPagerResult()

    /**
     * Carries only the eid of the failing step, not a throwable.
     */
    data class PageError(
        val stepEid: String,
    ) : JourneyPagerResult()

    /**
     * Built from offset and index; last when their gap is at most one.
     */
    data class StepDetailsUpdated(
        val isLastStepToCompletion: Boolean,
        val stepType: StepType,
    ) : JourneyPagerResult()

    data object MoveToNextPage : JourneyPagerResult()
}
