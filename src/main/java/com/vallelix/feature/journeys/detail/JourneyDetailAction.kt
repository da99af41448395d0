/*
 * Lists the actions the journey detail screen can post, each carrying the eid of the journey it
 * targets.
 */
package com.vallelix.feature.journeys.detail

sealed class JourneyDetailAction {

    data class FetchSteps(
        val journeyEid: String
    ) : JourneyDetailAction()

    data class SubscribeToData(
        val journeyEid: String
    ) : JourneyDetailAction()

    data class MarkJourneyAsViewed(
        val journeyEid: String
    ) : JourneyDetailAction()
}
