/*
 * Defines the requests the journey list sends: SubscribeToData observes results for a status
 * filter and order, and FetchJourneys loads a page starting at offset.
 */
package com.vallelix.feature.journeys.list

import com.vallelix.feature.journeys.JourneysRepository
import com.vallelix.module.data.model.domain.JourneyStatus

sealed class JourneyListAction {

    data class SubscribeToData(
        val filter: JourneyStatus?,
        val order: JourneysRepository.Order
    ) : JourneyListAction()

    data class FetchJourneys(
        val offset: Int,
        val filter: JourneyStatus?,
        val order: JourneysRepository.Order
    ) : JourneyListAction()
}
