/*
 * Lists the results returned for journey detail actions: loaded steps with a possibly null
 * journey, a loading flag, a thrown error, or not found.
 */
package com.vallelix.feature.journeys.detail

import com.vallelix.module.data.model.domain.JourneysModel

sealed class JourneyDetailResult {

    data class StepsLoaded(
        val journey: JourneysModel?
    ) : JourneyDetailResult()

    data class LoadingStateUpdated(
        val isLoading: Boolean
    ) : JourneyDetailResult()

    data class Error(
        val error: Throwable
    ) : JourneyDetailResult()

    data object NotFoundError : JourneyDetailResult()
}
