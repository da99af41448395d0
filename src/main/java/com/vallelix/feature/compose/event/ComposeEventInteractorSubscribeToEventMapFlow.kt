/*
 * Maps an event-model flow to a result flow. Each collect starts a fresh upstream collection,
 * whose models reach downstream as LoadEventSucceed results.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ComposeEventInteractorSubscribeToEventMapFlow(
    private val upstream: Flow<ComposeEventModel>
) : Flow<ComposeEventResult> {

    override suspend fun collect(collector: FlowCollector<ComposeEventResult>) {
        upstream.collect(ComposeEventInteractorSubscribeToEventMapCollector(collector))
    }
}
