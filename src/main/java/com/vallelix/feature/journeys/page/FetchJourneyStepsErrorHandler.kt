/*
 * Turns a failure from fetching journey steps into two results emitted on the caller's collector.
 */
package com.vallelix.feature.journeys.page

import kotlinx.coroutines.flow.FlowCollector

internal class FetchJourneyStepsErrorHandler {

    suspend operator fun invoke(collector: FlowCollector<JourneyPagerResult>, e: Throwable) {
        // Loading is switched off first, so the Error result reaches the collector after loading
        // has already ended.
        collector.emit(
            JourneyPagerResult.LoadingStateUpdated(
                isLoading = false
            )
        )
        collector.emit(
            JourneyPagerResult.Error(
                error = e
            )
        )
    }
}
