/*
 * Actions for the journey overview: a failure to report, or a new loading and emptiness state.
 */
package com.vallelix.feature.journeys.overview

sealed class JourneyOverviewAction {
    data class OnError(val throwable: Throwable) : JourneyOverviewAction()

    data class UpdateLoadingState(val isLoading: Boolean, val isEmpty: Boolean) : JourneyOverviewAction()
}
