/*
 * Narrows a flow of any ChatSettingsAction to the LoadParticipants subtype by wrapping each
 * downstream collector in a type-checking collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the [ChatSettingsAction.LoadParticipants] actions of [upstream]. */
class ActionProcessorFilter3(private val upstream: Flow<ChatSettingsAction>) : Flow<ChatSettingsAction.LoadParticipants> {
    override suspend fun collect(collector: FlowCollector<ChatSettingsAction.LoadParticipants>) {
        // Suspends until upstream completes, so upstream errors and cancellation reach the caller
        // unchanged.
        upstream.collect(ActionProcessorFilter3Collector<ChatSettingsAction.LoadParticipants>(collector))
    }
}
