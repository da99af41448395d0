/*
 * Holds the pager screen's state, with OneShot wrappers for completion, error, page-error and
 * next-page events.
 */
package com.vallelix.feature.journeys.page

import com.vallelix.feature.journeys.detail.JourneyStepUiModel
import com.vallelix.module.data.model.domain.StepType
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * pageError holds a step eid, the same payload PageError carries.
 */
data class JourneyPagerState(
    val steps: List<JourneyStepUiModel.Step>,
    val stepDetails: StepDetails,
    val hasCompleted: OneShot<Unit>,
    val isLoading: Boolean,
    val error: OneShot<Throwable>,
    val pageError: OneShot<String>,
    val moveToNextPage: OneShot<Unit>,
) : UiStateWithId by UiStateWithIdDelegate() {
    /**
     * Mirrors the two fields of the StepDetailsUpdated result.
     */
    data class StepDetails(
        val isLastStepToCompletion: Boolean,
        val stepType: StepType,
    )
}
