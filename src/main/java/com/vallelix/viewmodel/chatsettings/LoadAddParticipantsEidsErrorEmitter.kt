/*
 * Emits the throwable as a single ChatSettingsResult.Error, the same as
 * AddParticipantsErrorEmitter does for its failures.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

internal class LoadAddParticipantsEidsErrorEmitter : suspend (FlowCollector<ChatSettingsResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatSettingsResult>, throwable: Throwable) {
        collector.emit(ChatSettingsResult.Error(throwable))
    }
}
