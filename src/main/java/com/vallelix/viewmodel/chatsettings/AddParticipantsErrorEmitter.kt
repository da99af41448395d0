/*
 * Emits a caught failure as one ChatSettingsResult.Error, and its function type matches the
 * handler Flow.catch takes.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

internal class AddParticipantsErrorEmitter : suspend (FlowCollector<ChatSettingsResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatSettingsResult>, throwable: Throwable) {
        collector.emit(ChatSettingsResult.Error(throwable))
    }
}
