/*
 * Relays every value of the flow that the interactor returns for a LoadParticipants action into
 * the caller's collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class LoadParticipantsFlatMap(
    private val interactor: ChatSettingsInteractor,
) {

    suspend operator fun invoke(
        downstream: FlowCollector<Any?>,
        loadParticipants: ChatSettingsAction.LoadParticipants
    ) {

        interactor
            .loadParticipants(loadParticipants)
            .run {
                // Suspends until that flow completes, so the caller resumes only after its last
                // value.
                downstream.emitAll(
                    flow = this
                )
            }
    }
}
