/*
 * Delegates a LoadParticipants action to the interactor's loadParticipants flow and emits
 * everything it yields into the ChatSettingsResult collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ChatSettingsInteractorAddParticipantsInlinedFlatMapLatest1(
    private val interactor: ChatSettingsInteractor
) : suspend (FlowCollector<ChatSettingsResult>, ChatSettingsAction.LoadParticipants) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatSettingsResult>, participants: ChatSettingsAction.LoadParticipants) {
        // Completes when that flow completes.
        collector.emitAll(interactor.loadParticipants(participants))
    }
}
