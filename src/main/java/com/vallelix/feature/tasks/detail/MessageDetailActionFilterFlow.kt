/*
 * Presents an untyped flow as a MessageDetailAction flow, filtering values during collection.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageDetailActionFilterFlow(private val upstream: Flow<Any>) :
    Flow<MessageDetailAction> {
    override suspend fun collect(collector: FlowCollector<MessageDetailAction>) {
        // Each collect re-collects upstream through a fresh filter.
        upstream.collect(MessageDetailActionFilterCollector(collector))
    }
}
