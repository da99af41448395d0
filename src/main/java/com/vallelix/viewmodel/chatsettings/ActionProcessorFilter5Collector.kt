/*
 * Receives every upstream action for ActionProcessorFilter5 and emits only UpdateTitle ones to the
 * wrapped collector; everything else is dropped silently.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilter5Collector<T>(private val collector: FlowCollector<ChatSettingsAction.UpdateTitle>) : FlowCollector<ChatSettingsAction> {
    override suspend fun emit(value: ChatSettingsAction) {
        val item = value
        // The is-check smart-casts item, so the typed collector accepts it without an explicit
        // cast.
        if (item is ChatSettingsAction.UpdateTitle) {
            collector.emit(item)
        }
    }
}
