/*
 * Narrows a flow of any ChatSettingsAction to the LoadHeader subtype by wrapping each downstream
 * collector in a type-checking collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the [ChatSettingsAction.LoadHeader] actions of [upstream]. */
class ActionProcessorFilter2(private val upstream: Flow<ChatSettingsAction>) : Flow<ChatSettingsAction.LoadHeader> {
    override suspend fun collect(collector: FlowCollector<ChatSettingsAction.LoadHeader>) {
        // Each collect call starts its own upstream collection, ending when upstream ends or
        // throws.
        upstream.collect(ActionProcessorFilter2Collector<ChatSettingsAction.LoadHeader>(collector))
    }
}
