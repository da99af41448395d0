/*
 * Turns a LoadAllParticipantsEids action into ChatSettingsResult values by delegating to the
 * interactor's loadAddParticipantsEids flow.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ChatSettingsInteractorActionProcessorInlinedFlatMapLatest6(
    private val interactor: ChatSettingsInteractor
) : suspend (FlowCollector<ChatSettingsResult>, ChatSettingsAction.LoadAllParticipantsEids) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatSettingsResult>, eids: ChatSettingsAction.LoadAllParticipantsEids) {
        // Suspends until the returned flow completes, passing each value on in order.
        collector.emitAll(interactor.loadAddParticipantsEids(eids))
    }
}
