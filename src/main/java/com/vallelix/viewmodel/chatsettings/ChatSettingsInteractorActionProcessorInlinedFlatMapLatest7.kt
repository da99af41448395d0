/*
 * Relays the results of the interactor's addParticipants flow for an AddParticipants action into a
 * ChatSettingsResult collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ChatSettingsInteractorActionProcessorInlinedFlatMapLatest7(
    private val interactor: ChatSettingsInteractor
) : suspend (FlowCollector<ChatSettingsResult>, ChatSettingsAction.AddParticipants) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatSettingsResult>, participants: ChatSettingsAction.AddParticipants) {
        collector.emitAll(interactor.addParticipants(participants))
    }
}
