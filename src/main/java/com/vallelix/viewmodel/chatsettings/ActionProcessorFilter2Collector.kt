/*
 * Receives every upstream action for ActionProcessorFilter2 and emits only LoadHeader ones to the
 * wrapped collector; everything else is dropped silently.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilter2Collector<T>(private val collector: FlowCollector<ChatSettingsAction.LoadHeader>) : FlowCollector<ChatSettingsAction> {
    override suspend fun emit(value: ChatSettingsAction) {
        val item = value
        // Non-matching actions return at once, so upstream keeps running without waiting on
        // downstream.
        if (item is ChatSettingsAction.LoadHeader) {
            collector.emit(item)
        }
    }
}
