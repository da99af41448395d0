/*
 * Wraps every ComposeEventModel it receives in LoadEventSucceed and forwards it to the downstream
 * collector, one result per model.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector

internal class ComposeEventInteractorSubscribeToEventMapCollector(
    private val collector: FlowCollector<ComposeEventResult>
) : FlowCollector<ComposeEventModel> {

    override suspend fun emit(value: ComposeEventModel) {
        collector.emit(
            ComposeEventResult.LoadEventSucceed(value)
        )
    }
}
