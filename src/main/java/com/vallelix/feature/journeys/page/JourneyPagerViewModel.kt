/*
 * Holds the journey pager state and turns UI calls into actions. Each public method wraps its
 * arguments in a JourneyPagerAction and passes it to postAction. The interactor handles the
 * action, and every result it sends back goes through stateReducer. The reducer copies the
 * previous state and changes only the fields that belong to that result. Event fields start as
 * OneShot.empty() and are replaced with a new OneShot each time a matching result arrives.
 */
package com.vallelix.feature.journeys.page

import com.vallelix.module.data.model.domain.StepType
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class JourneyPagerViewModel @Inject constructor(
    interactor: JourneyPagerInteractor
) : CoViewModel<JourneyPagerAction, JourneyPagerResult, JourneyPagerState>(interactor) {

    /**
     * Starting state: no steps, not loading, and step details that assume a PAGE step that is not
     * the last one before completion.
     */
    override fun getDefaultState() = JourneyPagerState(
        steps = emptyList(),
        stepDetails = JourneyPagerState.StepDetails(
            isLastStepToCompletion = false,
            stepType = StepType.PAGE
        ),
        error = OneShot.empty(),
        isLoading = false,
        pageError = OneShot.empty(),
        hasCompleted = OneShot.empty(),
        moveToNextPage = OneShot.empty()
    )

    /**
     * Each branch returns a copy of the previous state with exactly one field replaced, so fields
     * set by earlier results carry over unchanged.
     */
    override fun stateReducer() = { previousState: JourneyPagerState, result: JourneyPagerResult ->
        when (result) {
            is JourneyPagerResult.StepsLoaded -> {
                previousState.copy(steps = result.steps)
            }
            // Matched by equality rather than with is, so this result has no data of its own.
            JourneyPagerResult.JourneyHasCompleted -> {
                previousState.copy(hasCompleted = OneShot(Unit))
            }
            is JourneyPagerResult.StepDetailsUpdated -> {
                previousState.copy(
                    stepDetails = JourneyPagerState.StepDetails(
                        isLastStepToCompletion = result.isLastStepToCompletion,
                        stepType = result.stepType
                    )
                )
            }
            is JourneyPagerResult.LoadingStateUpdated -> {
                previousState.copy(isLoading = result.isLoading)
            }
            is JourneyPagerResult.Error -> {
                previousState.copy(error = OneShot(result.error))
            }
            is JourneyPagerResult.PageError -> {
                // Carries the step eid, not the error, so each page fragment sharing this state
                // can check whether the error belongs to its own page.
                previousState.copy(pageError = OneShot(result.stepEid))
            }

            is JourneyPagerResult.MoveToNextPage -> {
                previousState.copy(moveToNextPage = OneShot(Unit))
            }
        }
    }

    /**
     * These methods do no work themselves; loading, subscribing and marking steps all happen in
     * the interactor, and their effects return only as results.
     */
    fun fetchJourneySteps(journeyEid: String) {
        postAction(JourneyPagerAction.FetchSteps(journeyEid))
    }

    fun observeJourneySteps(journeyEid: String) {
        postAction(JourneyPagerAction.SubscribeToData(journeyEid))
    }

    fun markStepDone(journeyEid: String, stepEid: String) {
        postAction(JourneyPagerAction.MarkStepDone(journeyEid, stepEid))
    }

    fun markStepHasError(stepEid: String) {
        postAction(JourneyPagerAction.MarkStepHasError(stepEid))
    }

    fun setCurrentStep(stepEid: String, stepType: StepType) {
        postAction(JourneyPagerAction.SetCurrentStep(stepEid, stepType))
    }

    /**
     * Called by a page fragment 300 ms after its stamp animation ends.
     */
    fun moveToNextPage() {
        postAction(JourneyPagerAction.MoveToNextPage)
    }
}
