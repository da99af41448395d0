/*
 * Adds a loaded default recipient group to the stored compose event and forwards the result of
 * saving it. Only the first component of the pair is read.
 */
package com.vallelix.feature.compose.event

import com.vallelix.module.data.model.domain.RecipientGroupModel

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

internal class LoadDefaultRecipientCollector(
    private val collector: FlowCollector<Unit?>,
    private val interactor: ComposeEventInteractor,
    private val action: ComposeEventActions.LoadDefaultRecipient
) : FlowCollector<Pair<RecipientGroupModel?, *>> {
    /**
     * With a non-null group, the event is read by the action's eid, the group is added as
     * recipients, the copy is saved under the same eid, and save's result is emitted.
     */
    override suspend fun emit(value: Pair<RecipientGroupModel?, *>) {
        // Emits null when there is no default recipient group to add
        collector.emit(
            value.first?.let {
                val composeEvent = interactor.composeEventRepository.get(action.eventEid)
                interactor.composeEventRepository.save(
                    composeEvent.eid,
                    composeEvent.copy(
                        recipients = composeEvent.addRecipients(listOf(it.toComposeEventRecipients()))
                    )
                )
            }
        )
    }
}
