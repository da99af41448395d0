package com.vallelix.feature.journeys

import com.vallelix.module.data.model.domain.JourneyStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Tells whether the user has journeys with a given status, e.g. journeys still to complete for the
 * timeline banner.
 */
class GetJourneysAvailabilityUseCase @Inject constructor(
    private val journeysRepository: JourneysRepository
) {
    fun getAvailabilityFlow(status: JourneyStatus): Flow<Boolean> = flow {
        emit(journeysRepository.hasJourneys(status))
    }
}
