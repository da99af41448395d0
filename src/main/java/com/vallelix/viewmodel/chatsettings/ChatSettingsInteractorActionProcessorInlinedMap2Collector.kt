/*
 * Ignores the value it receives and emits EditModeChanges(true) downstream, once per value.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

internal class ChatSettingsInteractorActionProcessorInlinedMap2Collector<T>(
    private val unsafeFlow: FlowCollector<ChatSettingsResult>
) : FlowCollector<T> {
    /**
     * Emission suspends until the downstream collector accepts the result, so upstream is held
     * back meanwhile.
     */
    override suspend fun emit(value: T) {
        unsafeFlow.emit(ChatSettingsResult.EditModeChanges(true))
    }
}
