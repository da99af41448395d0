/*
 * Result cases that JourneyListViewModel's reducer folds into JourneyListState; each case replaces
 * exactly one state field and leaves the others as they were.
 */
package com.vallelix.feature.journeys.list

import com.vallelix.module.data.model.domain.JourneysModel

sealed class JourneyListResult {
    data class Error(val throwable: Throwable) : JourneyListResult()
    data class HasMore(val hasMore: Boolean) : JourneyListResult()
    data class JourneysLoaded(val journeys: List<JourneysModel>) : JourneyListResult()
    data class IsLoadingStateUpdated(val isLoading: Boolean) : JourneyListResult()
}
