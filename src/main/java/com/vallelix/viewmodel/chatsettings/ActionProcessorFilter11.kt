/*
 * Narrows a flow of any ChatSettingsAction to the NavigateToUser subtype by wrapping each
 * downstream collector in a type-checking collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the [ChatSettingsAction.NavigateToUser] actions of [upstream]. */
class ActionProcessorFilter11(private val upstream: Flow<ChatSettingsAction>) : Flow<ChatSettingsAction.NavigateToUser> {
    override suspend fun collect(collector: FlowCollector<ChatSettingsAction.NavigateToUser>) {
        // Suspends until upstream completes, so upstream errors and cancellation reach the caller
        // unchanged.
        upstream.collect(ActionProcessorFilter11Collector<ChatSettingsAction.NavigateToUser>(collector))
    }
}
