/*
 * Relays the interactor's participant subscription flow into the caller's collector, keyed by a
 * LoadParticipants action.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SubscribeForParticipantsFlatMap(
    private val interactor: ChatSettingsInteractor,
) {

    suspend operator fun invoke(
        downstream: FlowCollector<Any?>,
        loadParticipants: ChatSettingsAction.LoadParticipants
    ) {

        interactor
            .subscribeForParticipants(loadParticipants)
            .run {
                // Suspends for as long as the subscription flow runs, and its errors propagate to
                // the caller.
                downstream.emitAll(
                    flow = this
                )
            }
    }
}
