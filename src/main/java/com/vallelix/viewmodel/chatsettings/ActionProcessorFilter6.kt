/*
 * Narrows a flow of any ChatSettingsAction to the LoadAllParticipantsEids subtype by wrapping each
 * downstream collector in a type-checking collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the [ChatSettingsAction.LoadAllParticipantsEids] actions of [upstream]. */
class ActionProcessorFilter6(private val upstream: Flow<ChatSettingsAction>) : Flow<ChatSettingsAction.LoadAllParticipantsEids> {
    override suspend fun collect(collector: FlowCollector<ChatSettingsAction.LoadAllParticipantsEids>) {
        // Each collect call starts its own upstream collection, ending when upstream ends or
        // throws.
        upstream.collect(ActionProcessorFilter6Collector<ChatSettingsAction.LoadAllParticipantsEids>(collector))
    }
}
