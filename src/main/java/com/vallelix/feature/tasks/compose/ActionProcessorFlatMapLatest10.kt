/*
 * Streams the flow that interactor.recipientChanged returns for a RecipientChanged action into the
 * supplied collector, preserving emission order.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ActionProcessorFlatMapLatest10(private val interactor: ComposeTaskInteractor) :
    suspend (FlowCollector<Any?>, ComposeTaskAction.RecipientChanged) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        action: ComposeTaskAction.RecipientChanged,
    ) {
        // Suspends until that flow completes, and a failure inside it is thrown from here.
        collector.emitAll(interactor.recipientChanged(action))
    }
}
