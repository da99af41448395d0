package com.vallelix.feature.journeys

import com.vallelix.module.data.model.domain.JourneyStatus
import javax.inject.Inject

/**
 * Fetches one page of journeys from the given item offset and stores it; the journeys reach the
 * screens through JourneysRepository's flows. Returns whether more pages may follow.
 */
class FetchAndStoreJourneysUseCase @Inject constructor(
    private val journeysRepository: JourneysRepository
) {
    suspend fun execute(offset: Int, filter: JourneyStatus?, order: JourneysRepository.Order): Boolean =
        journeysRepository.fetchJourneys(offset, filter, order)
}
