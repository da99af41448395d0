/*
 * Presents a JourneysModel flow as a JourneyPagerResult flow: each collect starts a fresh
 * collection of the source and routes every item through JourneyPagerMapCollector.
 */
package com.vallelix.feature.journeys.page

import com.vallelix.module.data.model.domain.JourneysModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JourneyPagerMapFlow(
    private val flow: Flow<JourneysModel>,
    private val interactor: JourneyPagerInteractor
) : Flow<JourneyPagerResult> {
    override suspend fun collect(collector: FlowCollector<JourneyPagerResult>) {
        flow.collect(
            JourneyPagerMapCollector(
                collector = collector,
                interactor = interactor
            )
        )
    }
}
