/*
 * Streams interactor.openRecipientPicker() into the supplied collector whenever this is invoked
 * with an OpenRecipientPicker action.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ActionProcessorFlatMapLatest12(private val interactor: ComposeTaskInteractor) :
    suspend (FlowCollector<Any?>, ComposeTaskAction.OpenRecipientPicker) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        action: ComposeTaskAction.OpenRecipientPicker,
    ) {
        // A fresh flow is requested from the interactor on every invocation, and the call suspends
        // until it completes.
        collector.emitAll(interactor.openRecipientPicker())
    }
}
