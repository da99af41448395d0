/*
 * For each recipient group received, adds it to the event's recipients, saves the result under the
 * event's eid, then signals downstream with Unit.
 */
package com.vallelix.feature.compose.event

import com.vallelix.module.data.model.domain.RecipientGroupModel
import kotlinx.coroutines.flow.FlowCollector

internal class ComposeEventInteractorLoadRecipientMapCollector(
    private val collector: FlowCollector<Unit>,
    private val interactor: ComposeEventInteractor,
    private val event: ComposeEventModel
) : FlowCollector<RecipientGroupModel> {

    override suspend fun emit(value: RecipientGroupModel) {
        // Builds each group's event from the event given at construction, not from a copy saved
        // earlier in the same collection.
        val newEvent = event.copy(
            recipients = event.addRecipients(
                listOf(value.toComposeEventRecipients())
            )
        )
        interactor.composeEventRepository.save(event.eid, newEvent)
        collector.emit(Unit)
    }
}
