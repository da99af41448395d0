/*
 * Forwards any value that is a MessageDetailAction, subtypes included, to a typed downstream
 * collector and drops everything else.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction

import kotlinx.coroutines.flow.FlowCollector

class MessageDetailActionFilterCollector(
    private val downstream: FlowCollector<MessageDetailAction>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is MessageDetailAction) {
            // Suspends the upstream emitter until downstream returns.
            downstream.emit(value)
        }
    }
}
