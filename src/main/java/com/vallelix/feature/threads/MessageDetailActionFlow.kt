/*
 * Narrows an untyped upstream to MessageDetailAction items in their original order.
 */
package com.vallelix.feature.threads

import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MessageDetailActionFlow(private val upstream: Flow<*>) : Flow<MessageDetailAction> {
    override suspend fun collect(collector: FlowCollector<MessageDetailAction>) {
        // The is-check also smart-casts each item, so no unchecked cast is needed.
        upstream.collect { if (it is MessageDetailAction) collector.emit(it) }
    }
}
