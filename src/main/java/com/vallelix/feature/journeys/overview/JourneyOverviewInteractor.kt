/*
 * Maps overview actions to results one-to-one: loading-state actions become LoadingStateUpdated
 * and error actions become Error, through two filtered branches merged into one stream.
 */
package com.vallelix.feature.journeys.overview

import com.vallelix.viewmodel.rx.CoInteractor
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

class JourneyOverviewInteractor : CoInteractor<JourneyOverviewAction, JourneyOverviewResult> {
    /**
     * Both flags pass through unchanged.
     */
    private fun updateLoadingState(state: JourneyOverviewAction.UpdateLoadingState): Flow<JourneyOverviewResult> = flow {
        emit(JourneyOverviewResult.LoadingStateUpdated(state.isLoading, state.isEmpty))
    }

    /**
     * The throwable is wrapped, not thrown, so errors travel downstream as ordinary results.
     */
    private fun onError(e: JourneyOverviewAction.OnError): Flow<JourneyOverviewResult> = flow {
        emit(JourneyOverviewResult.Error(e.throwable))
    }

    /**
     * Actions of any other type are dropped, and merge does not order results across the two
     * branches.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun actionProcessor(action: Flow<JourneyOverviewAction>): Flow<JourneyOverviewResult> = merge(
        action.filterIsInstance<JourneyOverviewAction.UpdateLoadingState>().flatMapLatest { updateLoadingState(it) },
        action.filterIsInstance<JourneyOverviewAction.OnError>().flatMapLatest { onError(it) }
    )
}
