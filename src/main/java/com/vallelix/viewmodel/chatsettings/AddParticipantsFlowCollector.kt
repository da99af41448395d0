/*
 * Wraps a collector so that only ChatSettingsAction.AddParticipants values reach it, as
 * AddParticipantsFlow does with its upstream.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

class AddParticipantsFlowCollector<Upstream>(
    private val downstream: FlowCollector<Upstream>
) : FlowCollector<Upstream> {

    override suspend fun emit(value: Upstream) {
        // Any other value is dropped without error.
        when(value) {
            is ChatSettingsAction.AddParticipants -> {
                downstream
                    .emit(value)
            }
        }
    }
}
