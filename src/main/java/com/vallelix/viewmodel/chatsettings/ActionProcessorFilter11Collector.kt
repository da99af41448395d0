/*
 * Receives every upstream action for ActionProcessorFilter11 and emits only NavigateToUser ones to
 * the wrapped collector, smart-cast; others are dropped without error.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilter11Collector<T>(private val collector: FlowCollector<ChatSettingsAction.NavigateToUser>) : FlowCollector<ChatSettingsAction> {
    override suspend fun emit(value: ChatSettingsAction) {
        val item = value
        // The is-check smart-casts item, so the typed collector accepts it without an explicit
        // cast.
        if (item is ChatSettingsAction.NavigateToUser) {
            collector.emit(item)
        }
    }
}
