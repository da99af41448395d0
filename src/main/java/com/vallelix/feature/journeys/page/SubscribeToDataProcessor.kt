/*
 * On a SubscribeToData action, passes the action to the interactor's getJourneyPagerFlow and
 * relays each emitted result into the caller's collector until that flow completes.
 */
package com.vallelix.feature.journeys.page

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SubscribeToDataProcessor(private val interactor: JourneyPagerInteractor) {
    suspend operator fun invoke(
        collector: FlowCollector<JourneyPagerResult>,
        data: JourneyPagerAction.SubscribeToData
    ) = collector.emitAll(interactor.getJourneyPagerFlow(data))
}
