/*
 * Narrows a flow of any ChatSettingsAction to the UpdateTitle subtype by wrapping each downstream
 * collector in a type-checking collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the [ChatSettingsAction.UpdateTitle] actions of [upstream]. */
class ActionProcessorFilter5(private val upstream: Flow<ChatSettingsAction>) : Flow<ChatSettingsAction.UpdateTitle> {
    override suspend fun collect(collector: FlowCollector<ChatSettingsAction.UpdateTitle>) {
        // Suspends until upstream completes, so upstream errors and cancellation reach the caller
        // unchanged.
        upstream.collect(ActionProcessorFilter5Collector<ChatSettingsAction.UpdateTitle>(collector))
    }
}
