/*
 * Receives every upstream action for ActionProcessorFilter6 and emits only LoadAllParticipantsEids
 * ones to the wrapped collector, smart-cast; others are dropped without error.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilter6Collector<T>(private val collector: FlowCollector<ChatSettingsAction.LoadAllParticipantsEids>) : FlowCollector<ChatSettingsAction> {
    override suspend fun emit(value: ChatSettingsAction) {
        val item = value
        if (item is ChatSettingsAction.LoadAllParticipantsEids) {
            // Downstream emit suspends this call, so upstream waits until the matching action is
            // handled.
            collector.emit(item)
        }
    }
}
