package com.vallelix.feature.journeys.page

import com.vallelix.module.data.model.domain.StepType

// A step counts as the last one to completion when the gap between the two counts is at most one.
private suspend fun createStepDetailsUpdated(
    offset: Int,
    index: Int,
    stepType: StepType,
) = JourneyPagerResult.StepDetailsUpdated(
    isLastStepToCompletion = offset - index <= 1,
    stepType = stepType,
)
