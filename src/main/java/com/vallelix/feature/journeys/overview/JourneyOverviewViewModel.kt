/*
 * Keeps the journey overview's loading, empty and error flags. updateLoadingState and onError post
 * actions to JourneyOverviewInteractor, and stateReducer folds each result it returns into the
 * state.
 */
package com.vallelix.feature.journeys.overview

import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Reflects the loading and error reports of the overview's journey list.
 */
@HiltViewModel
class JourneyOverviewViewModel @Inject constructor() :
    CoViewModel<JourneyOverviewAction, JourneyOverviewResult, JourneyOverviewState>(JourneyOverviewInteractor()) {

    override fun getDefaultState() = JourneyOverviewState(isLoading = false, isEmpty = false, error = OneShot.empty())

    /**
     * LoadingStateUpdated replaces both flags together and leaves any error as it was; Error wraps
     * the throwable in a new OneShot and keeps the flags.
     */
    override fun stateReducer(): (JourneyOverviewState, JourneyOverviewResult) -> JourneyOverviewState = { state, result ->
        when (result) {
            is JourneyOverviewResult.LoadingStateUpdated -> state.copy(isLoading = result.isLoading, isEmpty = result.isEmpty)
            is JourneyOverviewResult.Error -> state.copy(error = OneShot(result.throwable))
        }
    }

    fun updateLoadingState(isLoading: Boolean, isEmpty: Boolean) =
        postAction(JourneyOverviewAction.UpdateLoadingState(isLoading, isEmpty))

    fun onError(error: Throwable) = postAction(JourneyOverviewAction.OnError(error))
}
