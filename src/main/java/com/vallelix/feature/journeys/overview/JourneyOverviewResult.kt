/*
 * Results emitted by the overview interactor: a loading and empty flag pair, or a wrapped failure.
 */
package com.vallelix.feature.journeys.overview

sealed class JourneyOverviewResult {
    data class LoadingStateUpdated(val isLoading: Boolean, val isEmpty: Boolean) : JourneyOverviewResult()

    data class Error(val throwable: Throwable) : JourneyOverviewResult()
}
