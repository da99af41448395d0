/*
 * Passes a NavigateToUser action to the interactor's navigateToUser and forwards each resulting
 * ChatSettingsResult to the collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ChatSettingsInteractorActionProcessorInlinedFlatMapLatest9(
    private val interactor: ChatSettingsInteractor
) : suspend (FlowCollector<ChatSettingsResult>, ChatSettingsAction.NavigateToUser) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatSettingsResult>, user: ChatSettingsAction.NavigateToUser) {
        // invoke returns only after that flow completes.
        collector.emitAll(interactor.navigateToUser(user))
    }
}
