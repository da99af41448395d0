/*
 * Relays the interactor's header subscription flow, opened from a LoadHeader action, into the
 * caller's collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SubscribeToHeaderFlatMap(
    private val interactor: ChatSettingsInteractor,
) {

    suspend operator fun invoke(
        downstream: FlowCollector<Any?>,
        loadHeader: ChatSettingsAction.LoadHeader
    ) {

        interactor
            .subscribeToHeader(loadHeader)
            .run {
                // Suspends for as long as the subscription flow runs, and its errors propagate to
                // the caller.
                downstream.emitAll(
                    flow = this
                )
            }
    }
}
