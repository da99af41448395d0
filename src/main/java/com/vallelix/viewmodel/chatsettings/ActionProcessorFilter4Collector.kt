/*
 * Receives every upstream action for ActionProcessorFilter4 and emits only LoadParticipants ones
 * to the wrapped collector, smart-cast; others are dropped without error.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilter4Collector<T>(private val collector: FlowCollector<ChatSettingsAction.LoadParticipants>) : FlowCollector<ChatSettingsAction> {
    override suspend fun emit(value: ChatSettingsAction) {
        val item = value
        if (item is ChatSettingsAction.LoadParticipants) {
            // Downstream emit suspends this call, so upstream waits until the matching action is
            // handled.
            collector.emit(item)
        }
    }
}
