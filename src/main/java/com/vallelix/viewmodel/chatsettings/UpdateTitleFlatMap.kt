/*
 * Relays every value of the flow that the interactor returns for an UpdateTitle action into the
 * caller's collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class UpdateTitleFlatMap(
    private val interactor: ChatSettingsInteractor,
) {

    suspend operator fun invoke(
        downstream: FlowCollector<Any?>,
        updateTitle: ChatSettingsAction.UpdateTitle
    ) {

        interactor
            .updateTitle(updateTitle)
            .run {
                // Suspends until that flow completes, and its errors propagate to the caller.
                downstream.emitAll(
                    flow = this
                )
            }
    }
}
