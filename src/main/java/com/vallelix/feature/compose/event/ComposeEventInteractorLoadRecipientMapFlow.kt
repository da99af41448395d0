/*
 * Adapts a recipient-group flow into a Unit flow. Each collect collects the upstream once, and
 * every group is saved into the event through the map collector before one Unit is emitted.
 */
package com.vallelix.feature.compose.event

import com.vallelix.module.data.model.domain.RecipientGroupModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ComposeEventInteractorLoadRecipientMapFlow(
    private val upstream: Flow<RecipientGroupModel>,
    private val interactor: ComposeEventInteractor,
    private val event: ComposeEventModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ComposeEventInteractorLoadRecipientMapCollector(collector, interactor, event))
    }
}
