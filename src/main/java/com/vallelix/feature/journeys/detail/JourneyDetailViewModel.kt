/*
 * Drives the journey detail screen: the three public methods each post one action carrying the
 * journey id, and stateReducer folds every result back into a new copy of the state. Journey data,
 * loading, errors and not-found arrive as separate results, so each case updates only its own
 * field and leaves the rest of the previous state as it was.
 */
package com.vallelix.feature.journeys.detail

import com.vallelix.feature.journeys.asUiModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class JourneyDetailViewModel @Inject constructor(interactor: JourneyDetailInteractor) :
    CoViewModel<JourneyDetailAction, JourneyDetailResult, JourneyDetailState>(interactor) {

    /**
     * Starting state before any result: no journey, not loading, and empty error and not-found
     * signals.
     */
    override fun getDefaultState(): JourneyDetailState =
        JourneyDetailState(
            journey = null,
            isLoading = false,
            error = OneShot.empty(),
            notFoundError = OneShot.empty()
        )

    fun fetchJourneySteps(journeyEid: String) {
        postAction(JourneyDetailAction.FetchSteps(journeyEid))
    }

    fun observeJourneySteps(journeyEid: String) {
        postAction(JourneyDetailAction.SubscribeToData(journeyEid))
    }

    fun markJourneyAsViewed(journeyEid: String) {
        postAction(JourneyDetailAction.MarkJourneyAsViewed(journeyEid))
    }

    override fun stateReducer(): (JourneyDetailState, JourneyDetailResult) -> JourneyDetailState =
        { prevState, result ->
            when (result) {
                is JourneyDetailResult.StepsLoaded -> {
                    val journey = result.journey
                    // A null journey in the result clears any journey shown before, since copy
                    // sets the field to null.
                    prevState.copy(
                        journey = journey?.asUiModel()
                    )
                }
                is JourneyDetailResult.LoadingStateUpdated -> {
                    prevState.copy(isLoading = result.isLoading)
                }
                is JourneyDetailResult.Error -> {
                    // Wraps each error in a new OneShot instead of keeping the previous one.
                    prevState.copy(error = OneShot(result.error))
                }
                is JourneyDetailResult.NotFoundError -> {
                    prevState.copy(notFoundError = OneShot(Unit))
                }
            }
        }
}
